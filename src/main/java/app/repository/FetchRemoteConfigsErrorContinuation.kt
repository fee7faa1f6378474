/*
 * Turns a throwable caught in the remote-config flow into a Failure state carrying its message,
 * through a class usable as the flow's catch block.
 */
package app.repository

import app.repository.state.State
import com.fentadex.woocommerceapp.model.firebase.RemoteConfigs
import kotlinx.coroutines.flow.FlowCollector

/** The catch block of HomeViewModel.fetchRemoteConfigs. */
class FetchRemoteConfigsErrorContinuation : suspend FlowCollector<State<RemoteConfigs>>.(Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<State<RemoteConfigs>>, exception: Throwable) =
        collector.fetchRemoteConfigsErrorContinuation(exception)
}

suspend fun FlowCollector<State<RemoteConfigs>>.fetchRemoteConfigsErrorContinuation(exception: Throwable) {
    // A null message becomes the text "null" through toString, so the Failure text is never null.
    emit(State.Failure(exception.message.toString()))
}
