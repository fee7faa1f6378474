/*
 * Registers an order.created webhook whose URL carries the device push id, records the outcome on
 * the active account, and forwards the response to a callback. Inside invoke the repository is the
 * receiver, so dao, context, hookBaseUrl, webService, firebaseManager and errorConverter all come
 * from it. The account is saved before the callback sees the response.
 */
package app.repository

import android.util.Log
import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.bodies.CreateWebHookRequest
import com.fentadex.woocommerceapp.model.webhook.WebHook
import kotlinx.coroutines.flow.collect

class CreateOrderWebHookCoroutine(private val repository: WebHookRepository) : suspend NetworkResponse<WebHook>.() -> Unit {
    override suspend fun invoke(networkCallback: NetworkResponse<WebHook>): Unit = with(repository) {
    val account = dao.getActiveAccount()
    ViewUtils.getCredentials(account, context).let { (key, secret) ->
        val currentWebHookPushId = ViewUtils.getPushId(account, context)
        val topic = "order.created"
        val title = "Fentadex (Android) - Order Created"
        val url = "$hookBaseUrl/order/created?pushId=$currentWebHookPushId"
        // The secret must be in hand before the request body is built, because
        // CreateWebHookRequest takes it as its fourth argument.
        val webHookSecret = fetchOrCreateWebHookSecret(account)
        Log.d("AADD", "Webhook secret fetched")
        val webHookBody = CreateWebHookRequest(title, topic, url, webHookSecret)
        webService.createWebHook(key, secret, webHookBody).also { response ->
            if (!response.isSuccessful) {
                // On failure the stored id becomes -1 and notifications are switched off; with a
                // null account nothing is saved.
                account?.apply {
                    addOrderWebHookId = -1
                    isCreateOrderNotificationEnabled = false
                    dao.update(this)
                }
            } else {
                account?.apply {
                    // A successful response with a null body still stores -1 as the id.
                    addOrderWebHookId = response.body()?.id ?: -1
                    isCreateOrderNotificationEnabled = true
                    dao.update(this)
                }
                // collect() suspends until the flow from setPaidUserStatusFlow completes, so the
                // callback below is handled only after that.
                firebaseManager.setPaidUserStatusFlow(true).collect()
            }
            // This runs on both branches, so the callback gets failures as well as successes.
            networkCallback.handle(response, errorConverter)
        }
    }
}
}
