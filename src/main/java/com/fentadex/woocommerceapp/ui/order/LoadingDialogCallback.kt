package com.fentadex.woocommerceapp.ui.order

/** Forgets the activity's loading dialog once it has closed. */
class LoadingDialogCallback(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog = null
    }
}
