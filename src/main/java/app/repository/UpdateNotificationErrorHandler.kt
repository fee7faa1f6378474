/*
 * Emits a Failure state from a thrown error; a null message becomes "null".
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<State<*>>.handleUpdateNotificationError(error: Throwable) {
    emit(State.Failure<Nothing>(error.message.toString()))
}
