/*
 * Error callback, used for tag loads, that ignores every error, including null.
 */
package app.product.edit.sheet

import api.response.NetworkError

object NoOpLoadStateHandler : (NetworkError?) -> Unit {
    override fun invoke(error: NetworkError?) {}
}
