/*
 * Calls the activity's updateCreateOrderSetting with true for OrderCreateStateObserver.
 */
package app.settings.coroutine

class EnableOrderCreateSwitchAction(val observer: OrderCreateStateObserver<*>) : () -> Unit {

    override fun invoke() {
        observer.activity.updateCreateOrderSetting(true)
    }
}
