package app.settings.coroutine

import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.webhook.WebHook
import app.repository.CreateOrderWebHookCoroutine
import app.repository.DeleteCreateOrderWebHookCoroutine
import app.repository.EnableCreateWebHookJob

/**
 * Adds, re-enables or removes the order-created webhook, then publishes the response to the
 * ViewModel.
 */
suspend fun setOrderCreateNotification(
    viewModel: NotificationSettingsViewModel,
    enabled: Boolean
) {
    // The account is read before the branch, although only the enable path uses it.
    val account = viewModel.accountRepository.dao.getActiveAccount()
    // Turning the notification off removes the webhook.
    if (!enabled) {
        val response = ViewUtils.runRequest<WebHook> {
            DeleteCreateOrderWebHookCoroutine(this, viewModel.webHookRepository).invoke()
        }
        viewModel._updateOrderState.postValue(response)
        return
    }
    // Accounts without a stored webhook id get a new webhook; the others get theirs
    // re-enabled.
    var response = if (!ViewUtils.hasCreateOrderWebHook(account)) {
        ViewUtils.runRequest<WebHook> {
            CreateOrderWebHookCoroutine(viewModel.webHookRepository)(this)
        }
    } else {
        ViewUtils.runRequest<WebHook> {
            EnableCreateWebHookJob(viewModel.webHookRepository)(this)
        }
    }
    // postValue is safe off the main thread. If several values are posted before delivery,
    // observers see only the last.
    viewModel._createOrderState.postValue(response)
}
