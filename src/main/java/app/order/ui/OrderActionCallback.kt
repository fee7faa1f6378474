package app.order.ui

import app.base.ui.sheet.DeleteItemDialog
import com.fentadex.woocommerceapp.ui.order.OrderActivity

/**
 * Callback that receives the delete-order dialog and passes the
 * activity's order on to the activity's view model.
 */
class OrderActionCallback(private val activity: OrderActivity) : (DeleteItemDialog) -> Unit {

    /**
     * Plays the dialog's animation and delegates the deletion
     * to the activity's view model.
     */
    override operator fun invoke(dialog: DeleteItemDialog) {
        dialog.playIntroAnimation()
        // The dialog only supplies the animation. The order deleted is always activity.orderId at
        // the time of the call.
        activity.viewModel.deleteOrder(activity.orderId)
    }
}
