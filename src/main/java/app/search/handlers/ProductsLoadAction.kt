/*
 * Retries the product search with the activity's current text and status, handing a
 * ProductsRetryAction as the callback for the next retry.
 */
package app.search.handlers

class ProductsLoadAction(
    val owner: ProductsResponseObserver
) : () -> Unit {

    override fun invoke() {
        owner.activity.attemptSearch(
            owner.activity.searchText,
            owner.activity.searchStatus,
            ProductsRetryAction(this)
        )
    }
}
