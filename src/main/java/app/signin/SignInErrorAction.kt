/*
 * Turns a failed sign-in into a message. A 401 status maps to the incorrect-key text, and a 404 to
 * the missing-resource text. Any other status, including a null error, gives the generic server
 * error. The bottom sheet is then closed and the text shown with the imported toast helper.
 */
package app.signin

import app.util.toast as showMessage
import com.fentadex.woocommerceapp.R
import api.response.NetworkError
import java.net.HttpURLConnection

class SignInErrorAction(private val holder: ResponseObserver): (NetworkError?) -> Unit {
    override fun invoke(networkError: NetworkError?) {
        val errorMessage = when (networkError?.status) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> holder.activity.getString(R.string.network_error_auth_key_incorrect)
            HttpURLConnection.HTTP_NOT_FOUND -> holder.activity.getString(R.string.network_error_no_resource)
            else -> holder.activity.getString(R.string.network_error_server_error)
        }

        holder.activity.bottomSheetDialog?.dismiss()
        holder.activity.showMessage(errorMessage)
    }
}
