/*
 * Writes a notification-enabled flag to the Firebase Realtime Database at
 * users/pushId/uid/notificationEnabled and reports the outcome as State values on the given
 * collector.
 */
package app.repository

import app.repository.state.State
import app.util.ViewUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

suspend fun FirebaseManager.UpdateNotificationStatusCoroutine(
    flow: FlowCollector<State<Boolean>>,
    newStatus: Boolean
) {
    // With no active account, this emits Failure and returns before any write.
    val account = dao.getActiveAccount() ?: run {
        flow.emit(State.Failure("Account cannot be null"))
        return@UpdateNotificationStatusCoroutine
    }
    val userPushId = ViewUtils.getPushId(account, context)
    val userUid = ViewUtils.getUid(account, context)
    // Both ids are path segments, so if either is null nothing is written.
    if (userPushId == null || userUid == null) {
        flow.emit(State.Failure("Push and Uid cannot be null"))
        return@UpdateNotificationStatusCoroutine
    }

    database
        .reference
        .child("users")
        .child(userPushId)
        .child(userUid)
        .child("notificationEnabled")
        .setValue(newStatus)
        .await()

    flow.emit(State.Success(true))
}
