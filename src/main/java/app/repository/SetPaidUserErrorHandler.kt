/*
 * Emits a Failure holding the error's message, or the text "null" when there is none.
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<State<Boolean>>.setPaidUserErrorHandler(error: Throwable) {
    val message = error.message.toString()
    emit(State.Failure(message))
}
