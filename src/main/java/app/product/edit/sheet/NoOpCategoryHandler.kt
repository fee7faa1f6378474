/*
 * Error callback for category loads that ignores every error, including null.
 */
package app.product.edit.sheet

import api.response.NetworkError

object NoOpCategoryHandler : (NetworkError?) -> Unit {
    override fun invoke(error: NetworkError?) {}
}
