/*
 * When a response carries a result, dismisses the activity's open dialog, if any, and reloads the
 * dashboard; responses without a result are ignored.
 */
package app.ui.home

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.fentadex.woocommerceapp.ui.home.MainActivity

internal class RefreshOnSuccessObserver(
    private val activity: MainActivity,
) : Observer<NetworkResponse<*>> {
    override fun onChanged(response: NetworkResponse<*>) {
        val show = response.hasResult()
        if (show) {
            val dialog = activity.activeDialog
            dialog?.dismiss()

            activity.homeViewModel.loadDashboard()
        }
    }
}
