/*
 * Describes one failed request: a status code, a technical message, a user-facing message, the
 * moment of failure and an optional cause, with value-style equality.
 */
package api.response

import java.util.Date

/**
 * time defaults to the moment of construction, so two otherwise identical errors built in
 * different milliseconds are not equal.
 */
class NetworkError(
    val status: Int,
    val message: String?,
    val userMessage: String?,
    val time: Date = Date(),
    val error: Throwable? = null,
) {
    override fun toString(): String {
        return "NetworkError(status=$status, message=$message, userMessage=$userMessage, time=$time, error=$error)"
    }

    override fun hashCode(): Int {
        var result = status
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (userMessage?.hashCode() ?: 0)
        // Every field, including time and the cause, feeds both hashCode and equals, which keeps
        // the two consistent.
        result = 31 * result + time.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkError) return false

        if (status != other.status) return false
        if (message != other.message) return false
        if (userMessage != other.userMessage) return false
        if (time != other.time) return false
        if (error != other.error) return false

        return true
    }


}
