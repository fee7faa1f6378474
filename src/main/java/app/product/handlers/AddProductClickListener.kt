/*
 * Opens the add-product screen from the product list when the control is tapped, routed through
 * the repository's premium gate.
 */
package app.product.handlers

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.ui.product.AddProductActivity
import com.fentadex.woocommerceapp.ui.product.ProductListActivity

internal class AddProductClickListener(
    private val activity: ProductListActivity
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     */
    override fun onClick(p0: View?) {
        // The launch sits inside the feature lambda; its result returns to the list activity's
        // onActivityResult tagged with request code 341.
        activity.productRepository.runIfPremium(activity, feature = {
            activity.startActivityForResult(
                Intent(activity, AddProductActivity::class.java),
                341
            )
        })
    }
}
