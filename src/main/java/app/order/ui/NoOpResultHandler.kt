/*
 * Error callback that ignores the NetworkError and returns Unit, for calls that need a handler but
 * no reaction.
 */
package app.order.ui

import api.response.NetworkError

internal object NoOpResultHandler : (NetworkError) -> Unit {
    override fun invoke(error: NetworkError): Unit = Unit
}
