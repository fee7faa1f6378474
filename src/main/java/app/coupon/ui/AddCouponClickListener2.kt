/*
 * Click handler that opens AddCouponActivity for a result, but never directly: the launch is
 * wrapped in a block handed to the billing manager's runIfPremium.
 */
package app.coupon.ui

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.ui.coupon.AddCouponActivity
import com.fentadex.woocommerceapp.ui.coupon.CouponListActivity

class AddCouponClickListener2(private val activity: CouponListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.billingManager.value.runIfPremium(activity) {
            activity.startActivityForResult(
                Intent(activity, AddCouponActivity::class.java), 1322
            )
        }
    }
}
