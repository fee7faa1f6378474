/*
 * Emits an upstream error as a failure state. A null message becomes the text "null" through
 * toString.
 */
package app.repository

import android.net.Uri
import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

class ProfileImageUploadErrorContinuation {
    suspend operator fun invoke(
        collector: FlowCollector<State<Uri>>,
        error: Throwable
    ) {
        collector.emit(State.Failure(error.message.toString()))
    }
}
