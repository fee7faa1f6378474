/*
 * Models the three states of a request result: not yet finished, succeeded with data, or failed
 * with a NetworkError.
 */
package api.response

sealed class Response<T> {
    class Failure<T>(val error: NetworkError) : Response<T>() {
        override fun toString(): String {
            return "Failure(error=$error)"
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure<*>) return false

            if (error != other.error) return false

            return true
        }
    }

    class Success<T>(val data: T) : Response<T>() {
        override fun toString(): String {
            return "Success(data=$data)"
        }

        override fun hashCode(): Int {
            // A null data value hashes to 0, which matches equals, where two null payloads compare
            // equal.
            return data?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (data != other.data) return false

            return true
        }
    }

    /**
     * Idle overrides nothing, so two Idle instances are equal only when they are the same object.
     */
    class Idle<T> : Response<T>()
}
