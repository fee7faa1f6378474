/*
 * Observes the sign-in network response and passes it to handleResponse together with success and
 * error actions. Those actions reach the activity through this observer's public activity field.
 */
package app.signin

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import com.fentadex.woocommerceapp.ui.signin.SignInActivity

class ResponseObserver(val activity: SignInActivity)  :
    Observer<NetworkResponse<List<@JvmSuppressWildcards Any>>> {
    override fun onChanged(networkResponse: NetworkResponse<List<@JvmSuppressWildcards Any>>) {
        activity.handleResponse(
            networkResponse,
            handleNullData = false,
            onSuccess = SignInSuccessAction(this),
            onError = SignInErrorAction(this)
        )
    }
}
