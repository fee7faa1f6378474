package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

class UpdateProfileImageUrlCoroutine(
    private val channel: FlowCollector<State<Boolean>>,
    private val repository: FirebaseManager,
    private val imageUrl: String
) {

    suspend fun invoke() {
        val accountEntity = repository.accountDao.getActiveAccount()

        if (accountEntity == null) {
            channel.emit(State.Failure("Account cannot be null"))
            return
        }

        val pushToken = accountEntity.getPushToken(repository.context)
        val uid = accountEntity.getUid(repository.context)

        val databaseReference = repository.database.reference
            .child("users")

        // Both values form the path users/pushToken/uid, so a missing one ends with a failure and
        // nothing is written.
        if (pushToken == null || uid == null) {
            channel.emit(State.Failure("Push and Uid cannot be null"))
            return
        }

        // await suspends until the write completes, so Success is emitted only after the value is
        // stored.
        databaseReference.child(pushToken)
            .child(uid)
            .child("imageProfile")
            .setValue(imageUrl)
            .await()

        channel.emit(State.Success(true))
    }
}
