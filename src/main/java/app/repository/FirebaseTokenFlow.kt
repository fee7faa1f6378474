package app.repository

import app.repository.state.State
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/**
 * Use case flow object for emitting the Firebase messaging token
 * as [State].
 */
class FirebaseTokenFlow {

    /**
     * Retrieves a firebase token and returns the value in an instance of
     * [State].
     *
     * @return [Flow] of [State]
     * @throws [Exception] on failure
     */
    fun getFirebaseToken(): Flow<State<String>> = flow {
        // await suspends until the token task completes; a failed task throws to the collector
        // instead of emitting a State, and success emits exactly one value.
        FirebaseMessaging.getInstance()
            .token
            .await()
            .let { token ->
                emit(State.Success(token))
            }
    }
}
