/*
 * Emits a failure state with the throwable's message; a null message becomes the text "null".
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<State<Nothing>>.handleError(t: Throwable) {
    val msg = t.message.toString()
    emit(State.Failure(msg))
}
