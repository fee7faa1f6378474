/*
 * Finishes the stored activity when a broadcast arrives whose action equals the stored action, so
 * both fields must be set before the receiver is registered.
 */
package app.base.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ActivityFinishReceiver : BroadcastReceiver() {
    var activity: Activity? = null
    var action: String? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // A null action field never matches, because the intent's action is non-null here.
            if (it.action != null && it.action == action) {
                try {
                    activity?.finish()
                } catch (e: Exception) {

                }
            }
        }
    }
}
