/*
 * Common shape of an API reply: a technical message, a user-facing message and a status code, in
 * an open class that subclasses may extend.
 */
package app.common.model

open class BaseResponse(
    var message: String? = null,
    var userMessage: String? = null,
    var status: StatusData = StatusData(-1)
) {
    class StatusData(
        var status: Int
    ) {
        override fun toString(): String {
            return "StatusData(status=$status)"
        }

        override fun hashCode(): Int {
            return status
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StatusData) return false

            if (status != other.status) return false

            return true
        }
    }
}
