/*
 * Error callback that discards the network error. A single shared instance serves every caller.
 */
package app.product.handlers

import api.response.NetworkError

object IgnoreResultFunction : (NetworkError) -> Unit {
    override fun invoke(error: NetworkError) {
        // Do nothing
    }
}
