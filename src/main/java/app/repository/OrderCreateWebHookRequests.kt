package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.webhook.WebHook

/*
 * The "order created" webhook requests under the names the notification settings call them by.
 */

suspend fun NetworkResponse<WebHook>.createOrderWebHook(repository: WebHookRepository) =
    CreateOrderWebHookCoroutine(repository)(this)

suspend fun NetworkResponse<WebHook>.enableCreateWebHook(repository: WebHookRepository) =
    EnableCreateWebHookJob(repository)(this)

suspend fun NetworkResponse<WebHook>.deleteCreateOrderWebHook(repository: WebHookRepository) =
    DeleteCreateOrderWebHookCoroutine(this, repository).invoke()
