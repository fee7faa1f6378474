/*
 * Deletes the active account's order-creation webhook and records the outcome in the supplied
 * NetworkResponse. A stored id of -1 means no webhook exists, so success is reported without any
 * network call.
 */
package app.repository

import api.response.NetworkResponse
import api.response.Response
import api.response.handle
import app.util.getCredentials
import app.util.hasActiveNotifications
import com.fentadex.woocommerceapp.model.webhook.WebHook
import kotlinx.coroutines.flow.collect

class DeleteCreateOrderWebHookCoroutine(
    private val scope: NetworkResponse<WebHook>,
    private val repository: WebHookRepository
) {
    suspend fun invoke() {
        val selectedAccount=repository.dao.getActiveAccount()
        val credentials=selectedAccount.getCredentials(repository.context)
        val webHookId=selectedAccount?.addOrderWebHookId?:-1

        if (webHookId==-1){
            scope.response=Response.Success(WebHook())
            return
        }

        val consumerKey=credentials.key
        val consumerSecret=credentials.secret


        val response=repository.webService
            .deleteWebHook(webHookId,consumerKey,consumerSecret)

        // A 404 counts as already deleted, so local state is still cleared rather than reporting
        // an error.
        if (response.isSuccessful ||
            (!response.isSuccessful && response.code()==404)
            ){
                if (selectedAccount!=null){
                    // Resetting the id to -1 makes a later call take the early-success path above.
                    selectedAccount.addOrderWebHookId=-1
                    selectedAccount.isCreateOrderNotificationEnabled=false
                    repository.dao.update(selectedAccount)
                }

                // When no notification remains enabled, the paid-user status is set to false and
                // its flow is collected to completion before success is reported.
                if(!selectedAccount.hasActiveNotifications()){
                    repository
                        .firebaseManager
                        .setPaidUserStatusFlow(false)
                        .collect()

                }
                scope.response=Response.Success(WebHook())
        }else{
            scope.handle(response,repository.errorConverter)
        }

    }

}
