package app.account

/** The outcome of connecting to a remote account service; [errorCode] 0 is success. */
class ConnectionResult(val errorCode: Int)
