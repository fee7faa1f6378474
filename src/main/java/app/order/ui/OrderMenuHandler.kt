package app.order.ui

import android.view.View
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment
import unnamed.OrderInitAction

/**
 * Dispatcher for actions selected from the [OrderActivity] options menu.
 * Interprets the chosen item index and delegates to the appropriate order-
 * management action before dismissing the sheet.
 */
class OrderMenuHandler(
    private val sheet: ContextMenuDialogFragment,
    val activity: OrderActivity
) : (View, Int) -> Unit {

    /**
     * Routes the selected menu item to close the menu or run an order
     * action through the activity.
     */
    override operator fun invoke(view: View, index: Int) {
        // Index 0 only closes the menu, while 1 and 2 run order actions of type 0 and 1. Any other
        // index runs nothing.
        when (index) {
            0 -> activity.menu.dismiss()
            1 -> activity.actionRunner.runIfPremium(
                activity) {
                OrderInitAction(
                    0,
                    this
                ).invoke()
            }
            2 -> activity.actionRunner.runIfPremium(
                activity) {
                OrderInitAction(
                    1,
                    this
                ).invoke()
            }
        }
        // Reached for every index, including those that run no action.
        sheet.dismiss()
    }
}
