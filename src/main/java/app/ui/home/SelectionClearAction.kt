package app.ui.home

import app.base.ui.sheet.DeleteItemDialog
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.ui.home.MainActivity

class SelectionClearAction(val activity: MainActivity, val item: Order) : (DeleteItemDialog) -> Unit {
    override fun invoke(dialog: DeleteItemDialog) {
        // A missing order id is still sent as -1 rather than skipping the delete.
        activity.orderViewModel.deleteOrder(item.id ?: -1)
        activity.activeDialog?.playIntroAnimation()
    }
}
