package app.account.internal

import app.account.ConnectionResult

/** A client of a remote account service. */
abstract class BaseClient {
    /** Told when connecting to the service fails. */
    interface ResultCallback {
        fun onConnectionFailed(connectionResult: ConnectionResult)
    }
}
