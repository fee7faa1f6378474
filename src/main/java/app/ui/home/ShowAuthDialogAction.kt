/*
 * Shows a confirm dialog whose confirm and cancel listeners are MainRefreshLambda instances, built
 * with 1 and 0 respectively, together with this action.
 */
package app.ui.home

import com.fentadex.woocommerceapp.ui.home.MainActivity
import app.util.showConfirmDialog

class ShowAuthDialogAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        showConfirmDialog(activity,
            confirmListener = MainRefreshLambda(1, this),
            cancelListener = MainRefreshLambda(0, this)
        )
    }
}
