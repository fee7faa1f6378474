package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * A null message is emitted as the text "null", since toString works on nullable values.
 */
suspend inline fun FlowCollector<State<*>>.handleUploadError(throwable: Throwable) =
    emit(State.Failure(throwable.message.toString()))
