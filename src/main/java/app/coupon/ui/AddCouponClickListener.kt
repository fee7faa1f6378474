/*
 * Sends every click on its view to the activity's form validation, whichever view was clicked.
 */
package app.coupon.ui

import android.view.View
import com.fentadex.woocommerceapp.ui.coupon.AddCouponActivity

class AddCouponClickListener(private val activity: AddCouponActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.validateForm()
    }
}
