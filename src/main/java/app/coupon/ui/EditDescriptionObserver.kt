/*
 * Observer for the description update. When a result is present it resets the update button if the
 * sheet still has a view. Its callbacks either pass the returned coupon on and close the sheet, or
 * reopen the update dialog.
 */
package app.coupon.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.ViewUtils
import app.util.resetButton
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.model.coupon.Coupon

class EditDescriptionObserver<T>(private val fragment: CouponEditDescriptionFragment) :
    Observer<NetworkResponse<T>> {

    override fun onChanged(result: NetworkResponse<T>?) {
        if (result!!.hasResult()) {
            fragment.view?.findViewById<CircularProgressButton>(ViewIds.btnUpdate)
                ?.let { ViewUtils.resetButton(it, fragment.requireContext()) }
        }
        ViewUtils.handleResponse(
            fragment,
            result,
            false,
            {
                // The result's data is cast to Coupon for the listener, and the sheet is dismissed
                // even when no listener is set.
                fragment.listener?.onCouponSelected(result.data as Coupon)
                fragment.dismiss()
            },
            null,
            {
                CouponEditDescriptionFragment.showUpdateDialog(fragment)
            }
        )
    }
}
