/*
 * Removes the order-update webhook recorded on the active account and clears that record locally.
 * deleteUpdateOrderWebHook calls the web service only when an id is stored. After success it
 * resets the account and may switch off the paid-user status. The class wraps the function as a
 * receiver block.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import app.util.hasActiveNotifications
import kotlinx.coroutines.flow.collect
import api.response.Response
import com.fentadex.woocommerceapp.model.webhook.WebHook

internal suspend fun NetworkResponse<WebHook>.deleteUpdateOrderWebHook(repository: WebHookRepository) {
    val account = repository.dao.getActiveAccount()
    val auth = account.getCredentials(repository.context)
    // -1 means no webhook, and it is also used when there is no active account; success is then
    // reported without any call.
    val id = account?.updateOrderWebHookId ?: -1
    if (id == -1) response = Response.Success(WebHook())
    else {
        val result = repository.webService.deleteWebHook(
            id,
            auth.key,
            auth.secret,
            true
        )
        // A webhook that no longer exists on the server counts as deleted
        if (result.isSuccessful || result.code() == 404) {
            if (account != null) {
                account.updateOrderWebHookId = -1
                account.isUpdateOrderNotificationEnabled = false
                repository.dao.update(account)
            }
            // Once the account reports no active notifications, the paid-user status is set to
            // false, and collect runs that flow.
            if (account.hasActiveNotifications().not()) repository.firebaseManager.setPaidUserStatusFlow(false).collect()
            response = Response.Success(WebHook())
        } else handle(result, repository.errorConverter)
    }
}

/** The request above as a block for runRequest. */
class DeleteUpdateOrderWebHookCoroutine(private val repository: WebHookRepository) : suspend NetworkResponse<WebHook>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<WebHook>) = response.deleteUpdateOrderWebHook(repository)
}
