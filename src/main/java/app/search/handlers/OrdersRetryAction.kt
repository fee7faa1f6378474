/*
 * Starts the order search again with the activity's stored text and status, reaching the activity
 * through the load action's observer.
 */
package app.search.handlers

class OrdersRetryAction(
    val owner: OrdersLoadAction
) : () -> Unit {

    override fun invoke() {
        owner.owner.activity.searchOrders(
            owner.owner.activity.searchText,
            owner.owner.activity.searchStatus
        )
    }
}
