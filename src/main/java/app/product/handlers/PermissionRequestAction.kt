package app.product.handlers

import com.fentadex.woocommerceapp.ui.product.ProductListActivity
import unnamed.ProductListRefreshLambda

/**
 * The product list's pull-to-refresh: reloads the products (ProductListRefreshLambda 0).
 */
class PermissionRequestAction(@JvmField val activity: ProductListActivity) : () -> Unit {
    override fun invoke() {
        ProductListRefreshLambda(0, this).invoke()
    }
}
