/*
 * Starts biometric authentication through the given action whenever the view is clicked.
 */
package app.ui.home

import android.view.View

class AuthClickListener(val action: BiometricAuthAction) : View.OnClickListener {
    override fun onClick(view: View?) {
        action.startAuthentication()
    }
}
