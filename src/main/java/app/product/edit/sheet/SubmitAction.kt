/*
 * Callback that reruns the sheet's submitSelection, including its network check.
 */
package app.product.edit.sheet

class SubmitAction(private val observer: InfoStateObserver) : () -> Unit {
    override fun invoke() {
        observer.sheet.submitSelection()
    }
}
