/*
 * A no-argument callback that runs SetOrderUpdateNotificationCoroutine with its stored flag
 * through ViewUtils.launchInScope, using the activity's view model.
 */
package app.settings.coroutine

import com.fentadex.woocommerceapp.ui.settings.NotificationSettingsActivity
import app.util.ViewUtils

class SetOrderUpdateNotificationAction(
    val activity: NotificationSettingsActivity,
    val enabled: Boolean
) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel
        ViewUtils.launchInScope(viewModel) {
            SetOrderUpdateNotificationCoroutine(viewModel, enabled).run()
        }
    }
}
