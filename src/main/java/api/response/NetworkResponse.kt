/*
 * Holds the state of one request as an Idle, Success or Failure Response and turns a Retrofit
 * result into that state. It starts Idle, and setData and setFailure replace the state. data and
 * error read it back only when the matching case is current. handle stores the body on success.
 * Otherwise it parses the error body with the converter inside a ConverterWrapper into a
 * BaseResponse and records a Failure. The instance is mutable and has no synchronization.
 */
package api.response

import app.common.model.BaseResponse
import com.fentadex.woocommerceapp.network.handler.CustomException
import java.io.IOException
import java.net.ConnectException

class NetworkResponse<T>(
    var response: Response<T> = Response.Idle()
) {

    fun setData(o: T) {
        this.response = Response.Success(o)
    }

    constructor(
        error: NetworkError
    ) : this(Response.Failure(error = error))

    fun setFailure(
        status:Int,
        error: Throwable? = null,
        message: String? = null,
        userMessage: String? = "An error happened",
    ) {
        this.response =
            Response.Failure(
                error =
                NetworkError(
                    status = status,
                    message = message,
                    userMessage = userMessage,
                    error = error
                )
            )
    }

    /**
     * A null error becomes status -555 with the message No error received. Otherwise the status,
     * cause and message are copied, and userMessage falls back to the default of setFailure.
     */
    fun setNetworkError(error: NetworkError?) {
        if (error != null)
            setFailure(status = error.status, error = error.error, message = error.message)
        else setFailure(status = -555, message = "No error received")
    }

    val data: T?
        get() = (response as? Response.Success<T>)
            ?.data

    val error: NetworkError?
        get() = (response as? Response.Failure<T>)
            ?.error


    suspend fun handle(
        httpResponse: retrofit2.Response<out T?>,
        converter: ConverterWrapper?,
        block: (suspend (T?) -> Unit)? = null
    ) {
        // A body reporting status 200 or 0 counts as success even when the HTTP call failed
        if (httpResponse.isSuccessful() || (httpResponse.body() as? BaseResponse)?.status?.status == 200 || (httpResponse.body() as? BaseResponse)?.status?.status == 0) {
            val data = httpResponse.body()
            // A successful call with a null body leaves the state unchanged and skips block.
            if (data != null) {
                block?.invoke(data)
                this@NetworkResponse.setData(data)
            }
            return
        }

        // Without an error body the method returns with the state unchanged, so hasResult can stay
        // false.
        val error = httpResponse.errorBody()
            ?: return


        if (converter == null) {
            throw NullPointerException()
        }
        val body = try {
            (converter.converter.convert(error) as BaseResponse).also {
                if (it.status.status == 500) {
                    it.userMessage = "Server Error, Try again later."
                }
            }
        } catch (ex: IOException) {
            BaseResponse().apply {
                // The 500 rewrite of userMessage is applied only inside the try block, so for a
                // ConnectException the userMessage stays Connection Error.
                if (ex is ConnectException) {
                    status.status = 500
                    message = ""
                    userMessage = "Connection Error"
                } else if ((ex as Throwable) is CustomException) {

                    throw NullPointerException()
                }else{
                    status.status = -1
                    message = ex.message
                }
            }
        }
        val userMessage =
            when (httpResponse.raw().code) {
                401 -> "Authentication or permission error, e.g. incorrect API keys"
                404 -> "Requests to resources that don't exist or are missing"
                else -> "Server error"
            }

        // The status comes from the HTTP code and the parsed userMessage goes into message.
        // Example: an HTTP 404 whose body parses with status 500 gives status 404, the 404 text as
        // userMessage, and Server Error, Try again later. as message.
        this.setFailure(
            status = httpResponse.raw().code,
            userMessage = userMessage,
            message = body.userMessage,
        )
    }


    /**
     * False only while the state is Idle.
     */
    fun hasResult() = response is Response.Success<T> || response is Response.Failure<T>
}
