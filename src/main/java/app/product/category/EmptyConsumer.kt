/*
 * Network error handler that ignores every error it receives.
 */
package app.product.category

import api.response.NetworkError

object EmptyConsumer : (NetworkError) -> Unit {
    override fun invoke(error: NetworkError) {
        // No-op
    }
}
