/*
 * Turns on the order-update webhook for the active account and records the result on that account.
 * It reads the stored webhook id and credentials, then sends a status change to "active". On
 * success it saves the returned id and the notification flag, then waits for the paid-user flow.
 * On a 400 it clears the stored id. In every case the response is passed to the receiver's handle.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.bodies.UpdateWebHookStatusRequest
import com.fentadex.woocommerceapp.model.webhook.WebHook
import kotlinx.coroutines.flow.first

class EnableUpdateWebHookCoroutine(
    private val repository: WebHookRepository
) : suspend NetworkResponse<WebHook>.() -> Unit {
    override suspend operator fun invoke(send: NetworkResponse<WebHook>) {
        val account = repository.dao.getActiveAccount()
        val consumerData = ViewUtils.getCredentials(account, repository.context)
        // -1 is the marker for "no webhook" and is used here when there is no account or no stored
        // id.
        val webhookId = account?.updateOrderWebHookId ?: -1
        val request = UpdateWebHookStatusRequest(status = "active")
        val response = repository.webService.updateWebHookStatus(
            webhookId,
            consumerData.key,
            consumerData.secret,
            request,
        )

        if (response.isSuccessful()) {
            // If the body or its id is missing, -1 is stored.
            account?.updateOrderWebHookId = response.body()?.id ?: -1
            account?.isUpdateOrderNotificationEnabled = true
            if (account != null) {
                repository.dao.update(account)
            }
            // first() suspends until the flow emits one value, so invoke does not return before
            // then.
            repository.firebaseManager.setPaidUserStatusFlow(true).first()
        } else {
            // A 400 means the stored webhook is no longer valid, so forget its id
            if (response.code() == 400 && account != null) {
                account.updateOrderWebHookId = -1
                repository.dao.update(account)
            }
        }
        send.handle(response, repository.errorConverter)
    }
}
