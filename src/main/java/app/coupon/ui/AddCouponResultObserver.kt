/*
 * Reacts to each coupon response posted for AddCouponActivity. Once a result has arrived, it stops
 * the loading state of the update button. It then passes the response to handleResult: on success
 * the activity reports RESULT_OK and closes, and on a validation request the form check runs
 * again.
 */
package app.coupon.ui

import android.app.Activity
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResult
import app.util.handleResponse
import app.util.stopLoading
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.coupon.Coupon
import com.fentadex.woocommerceapp.ui.coupon.AddCouponActivity

class AddCouponResultObserver(private val activity: AddCouponActivity) : Observer<NetworkResponse<Coupon>> {
    override fun onChanged(response: NetworkResponse<Coupon>) {
        // Loading stops only when hasResult is true, so other responses leave the button in its
        // loading state.
        if (response.hasResult()) {
            // The button lookup is null-safe, so a layout without btnUpdate just skips stopping the
            // loading state.
            activity.findViewById<CircularProgressButton>(R.id.btnUpdate)?.stopLoading(activity)
        }
        activity.handleResult(response, onResult = {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }, onRequestValidation = {
            activity.validateForm()
        })
    }
}
