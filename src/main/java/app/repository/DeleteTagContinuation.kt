package app.repository

import api.response.NetworkResponse

/**
 * Looks up the active account's keys per call, then routes the response through errorConverter.
 */
suspend fun NetworkResponse.deleteTag(repository: TagRepository, tagId: Int) {
   val account = repository.dao.getActiveAccount()
   val (key, secret) = ViewUtils.keysFor(account, repository.context)
   val response = repository.webService.deleteTag(tagId, key,secret)
    handle(response,repository.errorConverter)
}
