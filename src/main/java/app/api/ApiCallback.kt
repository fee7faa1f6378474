package app.api

/** Hands the outcome of a recorder API call to its [listener]. */
class ApiCallback(val listener: ResponseListener) {
    interface ResponseListener {
        fun onSuccess(responseBody: Any?)
        fun onFailure()
    }
}
