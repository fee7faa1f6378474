/*
 * Retries the order search with the activity's current text and status, handing an
 * OrdersRetryAction as the callback for the next retry.
 */
package app.search.handlers

class OrdersLoadAction(
    val owner: OrdersResponseObserver
) : () -> Unit {

    override fun invoke() {
        owner.activity.attemptSearch(
            owner.activity.searchText,
            owner.activity.searchStatus,
            OrdersRetryAction(this)
        )
    }
}
