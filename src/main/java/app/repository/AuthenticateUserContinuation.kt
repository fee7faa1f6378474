/*
 * Signs the user in anonymously through the manager's auth object, suspends until that task
 * finishes, and then emits the resulting user as a success state, even when it is null.
 */
package app.repository

import com.google.firebase.auth.FirebaseUser
import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

class AuthenticateUserContinuation(private val manager: FirebaseManager) {

    suspend operator fun invoke(collector: FlowCollector<State<FirebaseUser?>>) {
        val auth = manager.auth

        val authResult = auth.signInAnonymously()

        val authenticationResponse = authResult.await()
        val user = authenticationResponse.user
        collector.emit(State.Success(user))
    }

}
