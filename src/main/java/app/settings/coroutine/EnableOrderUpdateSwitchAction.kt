/*
 * Calls the activity's updateUpdateOrderSetting with true for OrderUpdateStateObserver.
 */
package app.settings.coroutine

class EnableOrderUpdateSwitchAction(val observer: OrderUpdateStateObserver<*>) : () -> Unit {

    override fun invoke() {
        observer.activity.updateUpdateOrderSetting(true)
    }
}
