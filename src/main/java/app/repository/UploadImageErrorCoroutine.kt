/*
 * Turns an upload failure into a Failure state emitted on the same flow, so collectors receive a
 * state rather than the exception.
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <T> FlowCollector<State<T>>.handleUploadError(throwable: Throwable) =
    emit(State.Failure(throwable.message.toString()))

/** The upload flow's catch block. */
class UploadImageErrorCoroutine<T> : suspend FlowCollector<State<T>>.(Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<State<T>>, throwable: Throwable) = collector.handleUploadError(throwable)
}
