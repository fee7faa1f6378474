/*
 * Observer for a CouponActivity request. Whenever a result is present it dismisses the activity's
 * dialog. It then hands the response to ViewUtils.handleResponse with two callbacks, one that sets
 * RESULT_OK and finishes and one that shows the dialog again, with null between them.
 */
package app.coupon.ui

import android.app.Activity
import api.response.NetworkResponse
import androidx.lifecycle.Observer
import app.util.ViewUtils
import com.fentadex.woocommerceapp.ui.coupon.CouponActivity

class CouponActivityResponseObserver<T>(private val activity: CouponActivity) :
    Observer<NetworkResponse<T>> {

    override fun onChanged(result: NetworkResponse<T>?) {
        if (result!!.hasResult()) {
            activity.dialog?.dismiss()
        }
        ViewUtils.handleResponse(
            activity,
            result,
            false,
            {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            },
            null,
            {
                activity.dialog?.showIn(activity)
            }
        )
    }

}
