/*
 * Dispatches picks from the product screen's context menu by position, then always dismisses the
 * menu sheet.
 */
package app.product.handlers

import android.view.View
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.util.openUrl
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment as BottomSheetMenu
import unnamed.ProductSaveLambda

internal class ProductMenuClickHandler(
    private val sheet: BottomSheetMenu,
    @JvmField val activity: ProductActivity
) : (View, Int) -> Unit {
    override operator fun invoke(view: View, pos: Int) {
        // 0 dismisses the activity menu, 1 shares, 2 opens the permalink, and 3 and 4 run
        // ProductSaveLambda in modes 0 and 1 behind the premium gate; any other position only
        // closes the sheet.
        when (pos) {
            0 -> activity.menu.dismiss()
            1 -> ProductActivity.share(activity)
            2 -> {
                if (activity.product?.permalink?.length ?: 0 > 0)
                    activity.product?.permalink?.let { openUrl(activity, it) }
            }
            3 -> activity.billingManager.runIfPremium(activity) { ProductSaveLambda(0, this).invoke() }
            4 -> activity.billingManager.runIfPremium(activity) { ProductSaveLambda(1, this).invoke() }
        }
        sheet.dismiss()
    }
}
