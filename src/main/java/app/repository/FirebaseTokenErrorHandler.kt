package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit a failure state with the error message
 */
internal suspend fun <T> FlowCollector<State<T>>.handleTokenError(t : Throwable) {
    // A null message becomes the text "null".
    emit(State.Failure(t.message.toString()))
}
