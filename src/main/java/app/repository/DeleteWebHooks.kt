/*
 * Deletes the active account's add-order webhook and then its update-order webhook on the server,
 * clearing each stored id once that call succeeds. An error response is handed to the receiver's
 * handle and stops the run. The account is written back and Success returned only after both steps
 * pass.
 */
package app.repository

import api.response.NetworkResponse
import api.response.Response
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.webhook.WebHook

class DeleteWebHooks(private val repository: WebHookRepository) : suspend NetworkResponse<WebHook>.() -> Unit {

    override suspend operator fun invoke(receiver: NetworkResponse<WebHook>): Unit {
        val account = repository.dao.getActiveAccount()
        val credentials = account.getCredentials(repository.context)
        // -1 means no hook is registered, and a null account also gives -1, so that deletion is
        // skipped.
        val addWebhookId = account?.addOrderWebHookId ?: -1
        if (addWebhookId != -1) {
            val deleteWebhookResponse = repository.webService.deleteWebHook(
                addWebhookId,
                credentials.key,
                credentials.secret,
            )
            // A 404 counts as deleted, so an id whose hook is already gone on the server is still
            // cleared.
            if (deleteWebhookResponse.isSuccessful || deleteWebhookResponse.code() == 404) {
                account?.addOrderWebHookId = -1
            } else {
                receiver.handle(deleteWebhookResponse, repository.errorConverter)
                // Returning here skips dao.update, so no cleared id from this run is saved.
                return
            }
        }
        val updateWebhookId = account?.updateOrderWebHookId ?: -1
        if (updateWebhookId != -1) {
            val deleteWebhookResponse = repository.webService.deleteWebHook(
                updateWebhookId,
                credentials.key,
                credentials.secret,
            )
            if (deleteWebhookResponse.isSuccessful || deleteWebhookResponse.code() == 404) {
                account?.updateOrderWebHookId = -1
            } else {
                receiver.handle(deleteWebhookResponse, repository.errorConverter)
                return
            }
        }
        if (account != null) repository.dao.update(account)
        receiver.response = Response.Success(WebHook())
    }
}
