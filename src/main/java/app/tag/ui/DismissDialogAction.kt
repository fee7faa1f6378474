/*
 * Error callback that calls showIn on the activity's dialog, passing the activity, and does
 * nothing if the dialog is null.
 */
package app.tag.ui

class DismissDialogAction(private val handler: TagActivityObserver) : () -> Unit {
    override fun invoke() {
        handler.activity.dialog?.showIn(handler.activity)
    }
}
