/*
 * Calls the notification activity's updateCreateOrderSetting with false for
 * OrderCreateStateObserverSecond.
 */
package app.settings.coroutine

class DisableOrderCreateSwitchAction(
    val observer: OrderCreateStateObserverSecond<*>
) : () -> Unit {

    override fun invoke() {
        observer.activity.updateCreateOrderSetting(false)
    }
}
