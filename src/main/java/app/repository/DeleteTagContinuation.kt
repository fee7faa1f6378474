/*
 * Deletes one tag through the web service, reading the active account from the dao and its
 * credentials through the context before passing the reply to handle.
 */
package app.repository

import api.response.NetworkResponse
import app.repository.ApiRepositoryContext as TagRepository
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.tags.Tag

suspend fun NetworkResponse<Tag>.deleteTag(repository: TagRepository, tagId: Int) {
   val account = repository.dao.getActiveAccount()
   // The credentials destructure into a key and a secret, which are sent as separate arguments
   // after the tag id.
   val (key, secret) = account.getCredentials(repository.context)
   val response = repository.webService.deleteTag(tagId, key,secret)
    handle(response,repository.errorConverter)
}

/** Deletes the tag [tagId] from the shop, as runRequest runs it. */
class DeleteTagContinuation(
    private val apiRepository: TagRepository,
    private val tagId: Int
) : suspend NetworkResponse<Tag>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<Tag>) = response.deleteTag(apiRepository, tagId)
}
