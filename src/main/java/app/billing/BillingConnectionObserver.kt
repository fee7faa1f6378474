/*
 * Mirrors the three-state billing connection value onto the purchase screen. A value of true shows
 * the purchase button and hides the spinner. A value of null hides the button and shows the
 * spinner. A value of false hides the spinner and offers a retry snackbar. The retry restarts the
 * activity's existing client with its shared listener, so the outcome comes back through
 * connectionState into this same observer.
 */
package app.billing

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import app.util.hide
import app.util.show
import app.util.retrySnackbar as snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.billing.BillingActivity

class BillingConnectionObserver(private val activity: BillingActivity) : Observer<Boolean?> {

    override fun onChanged(isConnected: Boolean?) {
        when (isConnected) {
            true -> {
                // We have successfully connected to the Google Play services
                activity.findViewById<AppCompatButton>(R.id.btnPurchase)?.show()
                activity.findViewById<AVLoadingIndicatorView>(R.id.avl)?.hide()
            }
            false -> {
                // Disconnected, failed attempt
                activity.findViewById<AVLoadingIndicatorView>(R.id.avl)?.hide()
                activity.snackbar(
                    "Unable to connect to google billing service",
                    activity.getString(R.string.btn_snackbar_retry)
                ) {
                    // The viewModel supplies the client, the listener and the state this retry
                    // uses, so a successful setup lands in the listener's onBillingSetupFinished
                    // and posts true.
                    val manager = activity.viewModel
                    try {
                        manager.billingClient?.startConnection(manager.connectionListener)
                    } catch (error: IllegalStateException) {
                        error.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(error)
                        // Posting false runs this observer's false branch again, which brings back
                        // a fresh retry snackbar.
                        manager.connectionState.postValue(false)
                    } catch (error: Exception) {
                        error.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(error)
                        manager.connectionState.postValue(false)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(error)
                        manager.connectionState.postValue(false)
                    }
                    // The snackbar is dismissed after every attempt, whatever its outcome, because
                    // the result arrives later through connectionState.
                    it.dismiss()
                }.show()
            }
            // BillingManager.connect posts null before it starts connecting, so this branch covers
            // the time until setup reports back.
            null -> {
                // Loading
                activity.findViewById<AppCompatButton>(R.id.btnPurchase)?.hide()
                activity.findViewById<AVLoadingIndicatorView>(R.id.avl)?.show()
            }
        }
    }
}
