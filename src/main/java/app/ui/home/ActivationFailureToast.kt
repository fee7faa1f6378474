/*
 * Failure callback that shows a short toast on the observer's activity pointing to settings,
 * without reading the error.
 */
package app.ui.home

import android.widget.Toast
import api.response.NetworkError

internal class ActivationFailureToast(
    val owner: NotificationResultObserver
): Function1<NetworkError?, Unit> {

    override fun invoke(p1: NetworkError?) {
        Toast.makeText(owner.activity, "Unable to activate notification. Please try from settings", Toast.LENGTH_SHORT).show()
    }
}
