/*
 * Writes a profile image URL into the realtime database at users/<push token>/<uid>/imageProfile
 * for the active account and reports the outcome through a flow collector. invoke emits a Failure
 * and stops when the account, push token or uid is missing; otherwise it waits for the write and
 * emits Success(true). The extension below runs invoke inside a flow whose exceptions go to
 * handleError.
 */
package app.repository

import app.repository.state.State
import app.util.getPushId as getPushToken
import app.util.getUid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

class UpdateProfileImageUrlCoroutine(
    private val channel: FlowCollector<State<Boolean>>,
    private val repository: FirebaseManager,
    private val imageUrl: String
) {

    suspend fun invoke() {
        val accountEntity = repository.dao.getActiveAccount()

        if (accountEntity == null) {
            channel.emit(State.Failure("Account cannot be null"))
            return
        }

        val pushToken = accountEntity.getPushToken(repository.context)
        val uid = accountEntity.getUid(repository.context)

        val databaseReference = repository.database.reference
            .child("users")

        if (pushToken == null || uid == null) {
            channel.emit(State.Failure("Push and Uid cannot be null"))
            return
        }

        databaseReference.child(pushToken)
            .child(uid)
            .child("imageProfile")
            .setValue(imageUrl)
            .await()

        channel.emit(State.Success(true))
    }
}

/** Stores the profile photo's URL under the active account's node; emits whether it was stored. */
fun FirebaseManager.updateProfileImageUrl(imageUrl: String): Flow<State<Boolean>> =
    flow { UpdateProfileImageUrlCoroutine(this, this@updateProfileImageUrl, imageUrl).invoke() }.catch { handleError(it) }
