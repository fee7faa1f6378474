/*
 * Turns a thrown error into a State.Failure emitted to the collector.
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

class SaveUserErrorCoroutine {
    suspend operator fun invoke(flowCollector: FlowCollector<State<Unit>>, throwable: Throwable) {
        // A null message yields the text "null".
        flowCollector.emit(State.Failure(throwable.message.toString()))
    }
}
