/*
 * On click, when runIfAllowed permits it, opens EditCouponBottomSheet with the activity's current
 * coupon so that the sheet can fill its form.
 */
package app.coupon.ui

import android.os.Bundle
import android.view.View
import app.util.runIfAllowed
import app.util.show
import com.fentadex.woocommerceapp.ui.coupon.CouponActivity

class CouponEditClickListener(private val activity: CouponActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.billingManager.runIfAllowed(activity) {
            val coupon = activity.coupon!!
            val sheet = EditCouponBottomSheet()
            val bundle = Bundle()
            // The key must match the "ExtraCoupon" name that EditCouponBottomSheet.onViewCreated
            // reads, or the sheet opens with a blank form.
            bundle.putParcelable("ExtraCoupon", coupon)
            sheet.arguments = bundle
            sheet.show(activity)
        }
    }
}
