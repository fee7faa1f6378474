/*
 * On click, and only if runIfAllowed lets the block run, opens a CouponEditDescriptionFragment
 * sheet for the activity's current coupon, passed as a Parcelable under the "ExtraCoupon" key.
 */
package app.coupon.ui

import android.os.Bundle
import android.view.View
import app.coupon.ui.CouponEditDescriptionFragment as CouponBottomSheet
import app.util.runIfAllowed
import app.util.show
import com.fentadex.woocommerceapp.ui.coupon.CouponActivity

class CouponAddClickListener(private val activity: CouponActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.billingManager.runIfAllowed(activity) {
            // activity.coupon must be set before the click, because a null coupon throws here.
            val coupon = activity.coupon!!
            val sheet = CouponBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("ExtraCoupon", coupon)
            sheet.arguments = bundle
            sheet.show(activity)
        }
    }
}
