package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.tags.Tag
import app.util.ViewUtils

suspend fun NetworkResponse<Tag, WPError>.editTag(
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
