/*
 * Turns the create-order notification on or off and posts the response. Turning it off deletes the
 * webhook and posts to _createOrderOffState. Turning it on posts to _createOrderState, so each
 * state has its own observer.
 */
package app.settings.coroutine

import app.util.ViewUtils
import app.util.isPaidAccount
import app.util.safeRequest
import app.repository.createOrderWebHook
import app.repository.deleteCreateOrderWebHook
import app.repository.enableCreateWebHook

suspend fun setOrderCreateNotification(
    viewModel: NotificationSettingsViewModel,
    enabled: Boolean
) {
    val account = viewModel.accountRepository.dao.getActiveAccount()
    // Turning the notification off removes the webhook.
    if (!enabled) {
        val response = ViewUtils.safeRequest {
            deleteCreateOrderWebHook(viewModel.webHookRepository)
        }
        // postValue is used because this runs in a coroutine, and it returns straight away so the
        // on branch is skipped.
        viewModel._createOrderOffState.postValue(response)
        return
    }
    // When isPaidAccount is false, a webhook is created with createOrderWebHook. Otherwise
    // enableCreateWebHook is called.
    var response = if (!ViewUtils.isPaidAccount(account)) {
        ViewUtils.safeRequest {
            createOrderWebHook(viewModel.webHookRepository)
        }
    } else {
        ViewUtils.safeRequest {
            enableCreateWebHook(viewModel.webHookRepository)
        }
    }
    viewModel._createOrderState.postValue(response)
}
