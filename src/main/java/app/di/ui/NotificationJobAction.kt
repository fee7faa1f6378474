/*
 * When invoked with an activity, passes the stored text to ViewUtils.openUrl.
 */
package app.di.ui

import android.app.Activity
import app.util.ViewUtils

class NotificationJobAction(private val text: String) : (Activity) -> kotlin.Unit {
    override fun invoke(activity: Activity) {
        ViewUtils.openUrl(activity, text)
    }
}
