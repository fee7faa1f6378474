/*
 * Handles a click by launching the picture editor, with the product passed as an extra under
 * request code 1231, and only through the activity's premium check.
 */
package app.product.handlers

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import com.fentadex.woocommerceapp.ui.product.edit.EditPictureActivity

class EditPictureClickListener(
    val activity: ProductActivity,
    val product: Product
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.billingManager.runIfPremium(activity) {
            // Uses the activity's current product, and falls back to the constructor's product
            // when the activity holds none.
            val product = activity.product ?: product
            val intent = Intent(activity, EditPictureActivity::class.java)
            intent.putExtra("ExtraProduct", product)
            activity.startActivityForResult(intent, 1231)
        }
    }

}
