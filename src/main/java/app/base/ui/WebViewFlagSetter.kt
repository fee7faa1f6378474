/*
 * Boolean callback that stores the given value as the web-warning flag in the account view model's
 * preferences.
 */
package app.base.ui

import com.fentadex.woocommerceapp.ui.common.WebViewActivity

class WebViewFlagSetter(private val activity: WebViewActivity): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val accountViewModel = activity.viewModelLazy
        accountViewModel.storage.webWarningUnderstand = value
    }
}
