/*
 * Shows the activity's layoutDialog, when present, through its fragment manager, then calls the
 * builder's a().
 */
package app.order.ui

import d1.m.a.b.a_2

class DialogDismissBlock(private val owner: ErrorSnackbarHandler) : (a_2) -> Unit {
    override fun invoke(builder: a_2) {
        owner.observer.activity.apply {
            layoutDialog?.showFromManager(supportFragmentManager)
            builder.a()
        }
    }
}
