/*
 * A result that holds either data or a failure message.
 */
package app.repository.state

sealed class State<out T> {
    data class Success<out T>(val data: T) : State<T>()
    data class Failure<out T>(val message: String) : State<T>()

    /**
     * Runs the block only for Success, and a Failure is skipped without any signal.
     */
    suspend fun ifSuccessful(block: suspend (data: T) -> Unit) {
        if (this is Success<T>) block(data)
    }
}
