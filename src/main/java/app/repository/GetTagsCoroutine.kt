/*
 * Loads one slice of tags with the active account's credentials and passes the result to handle on
 * the response. GetTagsCoroutine binds the repository and paging values for a later run.
 */
package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.tags.Tag
import app.util.ViewUtils

suspend fun NetworkResponse<List<Tag>>.getTags(
    repository: ApiRepositoryContext,
    offset: Int,
    limit: Int
) {
    val account = repository.dao.getActiveAccount()
    // API key and secret of the account
    val credentials = ViewUtils.getCredentials(account, repository.context)

    repository.webService.getTags(
        credentials.key,
        credentials.secret,
        offset,
        limit
    ).also {
        handle(it, repository.errorConverter)
    }
}

class GetTagsCoroutine(
    private val apiRepository: ApiRepositoryContext,
    private val page: Int,
    private val pageSize: Int
) : suspend NetworkResponse<List<Tag>>.() -> Unit {
    /**
     * page goes in unchanged as the offset and pageSize as the limit. For example, page 2 with
     * pageSize 20 sends offset 2 and limit 20.
     */
    override suspend fun invoke(response: NetworkResponse<List<Tag>>) = response.getTags(apiRepository, page, pageSize)
}
