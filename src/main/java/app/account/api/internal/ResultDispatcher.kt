package app.account.api.internal

import app.account.ConnectionResult

/** Hands a connection result on to whoever waits for it. */
fun interface ResultDispatcher {
    fun dispatch(result: ConnectionResult)
}
