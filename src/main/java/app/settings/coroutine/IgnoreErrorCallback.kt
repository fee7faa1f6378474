/*
 * An error callback that accepts a NetworkError and does nothing with it.
 */
package app.settings.coroutine

import api.response.NetworkError

object IgnoreErrorCallback : (NetworkError) -> Unit {
    override fun invoke(error: NetworkError) {

    }
}
