/*
 * Registers an "order.updated" webhook on the store using the active account's credentials, then
 * records the result on that account. On failure, the stored webhook id is set to -1 and the
 * notification flag is cleared. On success, the returned id is stored, the flag is set and the
 * paid-user status flow is collected. The class wraps this as a receiver block.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.bodies.CreateWebHookRequest
import com.fentadex.woocommerceapp.model.webhook.WebHook
import kotlinx.coroutines.flow.collect

private suspend fun NetworkResponse<WebHook>.createOrderUpdateWebHook(
    repository: WebHookRepository
) {
    val account = repository.dao.getActiveAccount()
    val keys = ViewUtils.getCredentials(account, repository.context)
    val notificationId = ViewUtils.getPushId(account, repository.context)
    val topic = "order.updated"
    val name = "Fentadex (Android) - Order Updated"
    // The device push id travels as a query parameter, so each delivery identifies its target.
    val deliveryUrl = "${repository.hookBaseUrl}/order/updated?pushId=$notificationId"
    val secret = repository.fetchOrCreateWebHookSecret(account)
    val body = CreateWebHookRequest(name, topic, deliveryUrl, secret)
    val resp = repository.webService.createWebHook(keys.key, keys.secret, body)
    if (!resp.isSuccessful) {
        // A null account skips persistence, but the request is still made.
        account?.apply {
            updateOrderWebHookId = -1
            isUpdateOrderNotificationEnabled = false
            repository.dao.update(this)
        }
    } else {
        account?.apply {
            // A missing body or id stores -1, the failure marker, even though the flag becomes
            // true.
            updateOrderWebHookId = resp.body()?.id ?: -1
            isUpdateOrderNotificationEnabled = true
            repository.dao.update(this)
        }
        // collect() with no action suspends until the flow completes.
        repository.firebaseManager.setPaidUserStatusFlow(true).collect()
    }
    // Runs for both outcomes, after the account is saved.
    handle(resp, repository.errorConverter)
}

/** The request above as a block for runRequest. */
class CreateOrderUpdateWebHookCoroutine(private val repository: WebHookRepository) : suspend NetworkResponse<WebHook>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<WebHook>) = response.createOrderUpdateWebHook(repository)
}
