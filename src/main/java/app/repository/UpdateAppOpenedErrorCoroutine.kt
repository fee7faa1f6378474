/*
 * Turns a thrown error into a State.Failure emission carrying its message, or the text "null" when
 * there is none.
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateAppOpenedErrorCoroutine {
    suspend operator fun invoke(coroutine: FlowCollector<State<Boolean>>, throwable: Throwable) {
        coroutine.emit(State.Failure(throwable.message.toString()))
    }
}
