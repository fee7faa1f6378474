/*
 * Opens ProductActivity for one line item, passing its productId under the ExtraLoadWithId extra.
 */
package app.order.ui

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.model.order.LineItem
import com.fentadex.woocommerceapp.ui.product.ProductActivity

class LineItemClickListener(
    val view: View,
    adapter: LineItemAdapter,
    val item: LineItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The context comes from the view given at construction; the clicked v is not used.
        val context = view.context
        val intent = Intent(context, ProductActivity::class.java)
        val productId = item.productId
        intent.putExtra(
            "ExtraLoadWithId",
            productId ?: -1
        )
        context.startActivity(intent, null)
    }
}
