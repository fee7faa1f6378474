/*
 * Turns on the order webhook for the active account by sending an "active" status update with that
 * account's stored credentials, then saves the outcome locally. On success it stores the returned
 * id, marks create-order notifications enabled and runs the paid-user status flow. A 400 reply
 * clears the stored id. After either branch, the response goes to the scope together with the
 * error converter.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as getWooAuth
import com.fentadex.woocommerceapp.model.webhook.WebHook
import com.fentadex.woocommerceapp.model.bodies.UpdateWebHookStatusRequest
import kotlinx.coroutines.flow.collect

class EnableCreateWebHookJob(private val repository: WebHookRepository) : suspend NetworkResponse<WebHook>.() -> Unit {

    /**
     * @param scope: receives the response together with the repository's error handler
     */
    override suspend operator fun invoke(
        scope: NetworkResponse<WebHook>,
    ) {
        val activeAccount = repository.dao.getActiveAccount()
        val wooAuth = activeAccount.getWooAuth(repository.context)
        // With no active account, -1 is sent as the webhook id.
        val webHookId = activeAccount?.addOrderWebHookId ?: -1
        val request = UpdateWebHookStatusRequest("active")
        val response = repository.webService.updateWebHookStatus(
            webHookId,
            wooAuth.key,
            wooAuth.secret,
            request
        )
        if (response.isSuccessful()) {
            activeAccount?.apply {
                // If the reply has no body, -1 is stored in place of an id.
                this.addOrderWebHookId = response.body()?.id ?: -1
                this.isCreateOrderNotificationEnabled = true
                repository.dao.update(this)
            }
            // collect() with no action runs the flow to completion, so this finishes before the
            // scope handles the response.
            repository.firebaseManager.setPaidUserStatusFlow(true).collect()
        } else {
            // Only a 400 clears the stored id; other failures leave the account unchanged.
            if (response.code() == 400) {
                activeAccount?.apply {
                    this.addOrderWebHookId = -1
                    repository.dao.update(this)
                }
            }
        }
        scope.handle(response, repository.errorConverter)

    }
}
