/*
 * Wraps any throwable's message in a Failure state and emits it.
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

class UpdateUserNameAndEmailErrorHandler {
    suspend operator fun invoke(
        flowCollector: FlowCollector<State<Nothing>>,
        throwable: Throwable,
    ) {
        // A null message becomes the text "null", so a failure is still emitted.
        val errorMessage = throwable.message.toString()
        flowCollector.emit(
            State.Failure<Nothing>(errorMessage),
        )
    }
}
