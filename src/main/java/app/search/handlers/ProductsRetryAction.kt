/*
 * Starts the product search again with the activity's stored text and status, reaching the
 * activity through the load action's observer.
 */
package app.search.handlers

class ProductsRetryAction(
    val owner: ProductsLoadAction
) : () -> Unit {

    override fun invoke() {
        owner.owner.activity.searchProducts(
            owner.owner.activity.searchText,
            owner.owner.activity.searchStatus
        )
    }
}
