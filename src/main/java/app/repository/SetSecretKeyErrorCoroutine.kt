/*
 * Emits a State.Failure holding the throwable's message. A null message becomes the text "null".
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<State<*>>.setSecretKeyError(throwable: Throwable) {
    val errorMsg = throwable.message.toString()
    val failure = State.Failure<Nothing>(errorMsg)
    emit(failure)
}
