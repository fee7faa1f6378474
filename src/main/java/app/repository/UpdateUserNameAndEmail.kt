/*
 * Writes a name and email to the Realtime Database at users/pushId/uid for the active account and
 * reports the result as a State flow. invoke emits a Failure and stops when the account, push id
 * or uid is missing; otherwise it emits Success(true). updateNameAndEmail wraps invoke in a flow
 * and sends any thrown exception to UpdateUserNameAndEmailErrorHandler.
 */
package app.repository

import app.repository.state.State
import app.util.getPushId
import app.util.getUid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class UpdateUserNameAndEmail(private val manager: FirebaseManager, private val name: String, private val email: String) {

    suspend operator fun invoke(receiver: FlowCollector<State<Boolean>>) {
        val account = manager.dao.getActiveAccount()
        val context = manager.context
        if(account == null) {
            receiver.emit(State.Failure("Account cannot be null"))
            return
        }
        val update = manager.database.reference.child("users")
        val push = account.getPushId(context)
        val uid = account.getUid(context)
        if (push == null || uid == null) {
            receiver.emit(State.Failure("Push and Uid cannot be null"))
            return
        }
        // Each write is awaited in turn, so a failed name write throws before email is written and
        // reaches the catch.
        update.child(push).child(uid).child("name").setValue(name).await()
        update.child(push).child(uid).child("email").setValue(email).await()
        receiver.emit(State.Success(true))
    }
}

/** Stores the profile's name and email under the active account's node; emits whether they were stored. */
fun FirebaseManager.updateNameAndEmail(name: String, email: String): Flow<State<Boolean>> =
    flow { UpdateUserNameAndEmail(this@updateNameAndEmail, name, email)(this) }
        .catch { UpdateUserNameAndEmailErrorHandler()(this, it) }
