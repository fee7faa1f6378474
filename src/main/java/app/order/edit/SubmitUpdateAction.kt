/*
 * Resubmits the host sheet, rebuilding the order from its current fields.
 */
package app.order.edit

internal class SubmitUpdateAction(private val host: ResultObserver) : () -> Unit {
    override fun invoke() {
        host.fragment.submitOrder()
    }

}
