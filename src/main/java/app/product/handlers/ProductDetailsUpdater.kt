package app.product.handlers

import com.fentadex.woocommerceapp.model.products.Product
import com.wang.avi.AVLoadingIndicatorView
import app.di.ViewIds
import app.util.hide

/** A fetched product: the loading indicator goes and the product is shown. */
class ProductDetailsUpdater(private val observer: ProductResponseObserver2<*>) : (Product) -> Unit {
    override fun invoke(product: Product) {
        observer.activity.findViewById<AVLoadingIndicatorView>(ViewIds.avlProduct).hide()
        observer.activity.bindProduct(product)
    }
}
