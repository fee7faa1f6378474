package app.product.handlers

import android.view.View
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.base.ui.sheet.BottomSheetMenu

internal class ProductMenuClickHandler(
    private val sheet: BottomSheetMenu,
    private val activity: ProductActivity
) : (View, Int) -> Unit {
    override operator fun invoke(view: View, pos: Int) {
        when (pos) {
            0 -> activity.menu.dismiss()
            1 -> activity.duplicate()
            2 -> {
                // A missing product or permalink counts as length 0, so no URL is opened.
                if (activity.product?.permalink?.length ?: 0 > 0)
                    activity.product?.permalink?.let { activity.openUrl(it) }
            }
            3 -> activity.dialogHelper.showConfirmation(activity, ProductSaveLambda(0, this))
            4 -> activity.dialogHelper.showConfirmation(activity, ProductSaveLambda(1, this))
        }
        // The sheet closes after every position, including unmatched ones.
        sheet.dismiss()
    }
}
