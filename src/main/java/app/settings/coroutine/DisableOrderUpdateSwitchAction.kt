/*
 * Calls the notification activity's updateUpdateOrderSetting with false for
 * OrderUpdateStateObserverSecond.
 */
package app.settings.coroutine

class DisableOrderUpdateSwitchAction(
    val observer: OrderUpdateStateObserverSecond<*>
) : () -> Unit {

    override fun invoke() {
        observer.activity.updateUpdateOrderSetting(false)
    }
}
