package app.ui.home

import com.fentadex.woocommerceapp.ui.home.MainActivity
import d1.m.a.b.a_2

class DialogDismissAction(val activity: MainActivity) : (a_2) -> Unit {
    override fun invoke(snackbar: a_2) {
        activity.resetLayout()
        snackbar.a()
        // isProcessing is cleared last, after the layout reset and the snackbar call.
        activity.isProcessing = false
    }
}
