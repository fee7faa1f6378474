package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.tags.Tag
import app.util.ViewUtils
import app.repository.ApiRepositoryContext as TagRepository

suspend fun NetworkResponse<Tag>.editTag(
    repository: TagRepository,
    tagId: Int,
    tag: Tag) {
    // Read on every call, so switching the active account takes effect on the next tag update.
    val account = repository.dao.getActiveAccount()
    // API key and secret of the account
    val credentials = ViewUtils.getCredentials(account, repository.context)
    repository.webService.updateTag(
        tagId,
        credentials.key,
        credentials.secret,
        tag
    ).also {
        handle(it, repository.errorConverter)
    }
}

/** Sends [tag] as the new state of the tag [tagId], as runRequest runs it. */
class EditTagCoroutine(
    private val repository: TagRepository,
    private val tagId: Int,
    private val tag: Tag
) : suspend NetworkResponse<Tag>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<Tag>) = response.editTag(repository, tagId, tag)
}
