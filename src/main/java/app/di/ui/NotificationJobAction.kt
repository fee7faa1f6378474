package app.di.ui

import android.app.Activity
import d1.i.a.c.d0.g

/**
 * Keeps the notification text until an activity exists to run it against.
 */
class NotificationJobAction(private val text: String) : (Activity) -> kotlin.Unit {
    override fun invoke(activity: Activity) {
        g.L1(activity, text)
    }
}
