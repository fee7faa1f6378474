package app.repository

import app.repository.state.State
import com.fentadex.woocommerceapp.model.firebase.RemoteConfigs
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<State<RemoteConfigs>>.fetchRemoteConfigsErrorContinuation(exception: Throwable) {
    // A null message becomes the text "null", never an empty failure.
    emit(State.Failure(exception.message.toString()))
}
