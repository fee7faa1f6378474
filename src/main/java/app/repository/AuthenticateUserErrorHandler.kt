/*
 * Emits a Failure state holding the cause's message text; a null message becomes "null".
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<State<*>>.authenticateUserErrorHandler(cause: Throwable) {
    this.emit(State.Failure<Nothing>(cause.message.toString()))
}
