/*
 * Creates the stored tag on the remote server under the active account, and lets the caller's
 * NetworkResponse handle what comes back.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.tags.Tag

class AddTagContinuation(
    private val apiRepository: ApiRepositoryContext,
    private val tag: Tag
) : suspend NetworkResponse<Tag>.() -> Unit {

    override suspend fun invoke(networkResponse: NetworkResponse<Tag>) {
        val account = apiRepository.dao.getActiveAccount()

        val (key, secret) = account.getCredentials(apiRepository.context)

        // apply hands the call's result, along with the shared error converter, to
        // networkResponse.handle.
        val response = apiRepository.webService.createTag(
            key = key,
            secret = secret,
            tag = tag
        ).apply { networkResponse.handle(this, apiRepository.errorConverter) }
    }
}
