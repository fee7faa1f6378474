package app.repository

import app.api.response.ResponseScope
import com.fentadex.woocommerceapp.model.bodies.UpdateWebHookStatusRequest
import kotlinx.coroutines.flow.collect

class EnableCreateWebHookJob(private val repository: WebHookRepository) {

    /**
     * @param scope: receives the response together with the repository's error handler
     */
    suspend operator fun invoke(
        scope: ResponseScope,
    ) {
        val activeAccount = repository.dao.getActiveAccount()
        val wooAuth = activeAccount.getWooAuth(repository.context)
        // With no active account or no stored id, -1 is sent as the webhook id.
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
                // The stored id is replaced by the id in the response body, or -1 when the body is
                // missing.
                this.addOrderWebHookId = response.body()?.id ?: -1
                this.createOrderNotificationEnabled = true
                repository.dao.update(this)
            }
            // The paid status is set only after a successful update, and collect() runs that flow
            // to completion.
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
        // Runs on success and failure, after the local updates.
        scope.handleResponse(response, repository.errorHandler)

    }
}
