/*
 * Saves a webhook secret key in the Firebase Realtime Database under the active account's push id
 * and uid, emitting Failure and stopping early when the account, push id or uid is null.
 */
package app.repository

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector
import app.util.ViewUtils
import kotlinx.coroutines.tasks.await

suspend fun FirebaseManager.setSecretKey(emitter: FlowCollector<State<Boolean>>, secretKey: String) {
  val account = dao.getActiveAccount()
    if(account == null){
      emitter.emit(State.Failure("Account cannot be null"))
      return
    }
  val push = ViewUtils.getPushId(account, context)
  val uid = ViewUtils.getUid(account, context)
  if(push == null || uid == null){
      emitter.emit(State.Failure("Push and Uid cannot be null"))
      return
  }
  database.reference
      .child("users")
      .child(push)
      .child(uid)
      .child("webhookSecretKey")
      .setValue(secretKey).await()
  emitter.emit(State.Success(true))
}
