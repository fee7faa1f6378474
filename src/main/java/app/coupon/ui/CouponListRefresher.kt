/*
 * Callback for a DeleteItemDialog: it starts the dialog's intro animation, then asks the
 * activity's view model to delete the coupon with the activity's couponId.
 */
package app.coupon.ui

import app.base.ui.sheet.DeleteItemDialog
import com.fentadex.woocommerceapp.ui.coupon.CouponActivity

class CouponListRefresher(private val activity: CouponActivity) : (DeleteItemDialog) -> Unit {
    override fun invoke(dialog: DeleteItemDialog) {
        dialog.playIntroAnimation()

        val viewModel = activity.viewModel
        val couponId = activity.couponId

        viewModel.deleteCoupon(couponId)
    }
}
