package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.tags.Tag

class AddTagContinuation(
    private val apiContext: TagRepository,
    private val tag: Tag
) {

    /**
     * Credentials come from the account active at invoke time.
     */
    suspend fun invoke(networkResponse: NetworkResponse) {
        val account = apiContext.dao.getActiveAccount()

        val (key, secret) = account.getCredentials(apiContext.context)

        // The outcome is delivered only through networkResponse.handle.
        val response = apiContext.webService.createTag(
            woocommerceKey = key,
            woocommerceSecret = secret,
            tag = tag
        ).apply { networkResponse.handle(this, apiContext.errorConverter) }
    }
}
