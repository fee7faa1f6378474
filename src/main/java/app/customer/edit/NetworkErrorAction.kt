/*
 * Shows a general network-error toast on the observer's dialog; the error's details are not used.
 */
package app.customer.edit

import api.response.NetworkError
import app.util.toast
import com.fentadex.woocommerceapp.R

class NetworkErrorAction(private val host: ResultObserver<*>) : (NetworkError) -> Unit
{

    override fun invoke(it: NetworkError)
    {
        host.dialog.toast(host.dialog.getString(R.string.general_network_error))
    }

}
