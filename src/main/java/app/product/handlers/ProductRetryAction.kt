package app.product.handlers

/** Retries a failed product fetch: the product is loaded again by its id. */
class ProductRetryAction(private val observer: ProductResponseObserver2<*>) : () -> Unit {
    override fun invoke() = observer.activity.loadProduct(observer.activity.productId)
}
