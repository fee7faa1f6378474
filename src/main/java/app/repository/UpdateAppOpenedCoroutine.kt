/*
 * Records an app open in Firebase Realtime Database for the active account. It writes the
 * installed version, a timestamp, push tokens and device language under users/<push key>/<uid
 * key>. Each write is awaited in turn, so a failing write throws and skips the writes after it.
 * The flow wrapper below sends any thrown error to UpdateAppOpenedErrorCoroutine.
 */
package app.repository

import android.content.pm.PackageInfo
import app.repository.state.State
import app.util.toDatabaseKey
import com.google.firebase.messaging.FirebaseMessaging
import com.onesignal.OneSignal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class UpdateAppOpenedCoroutine(
    private val manager: FirebaseManager,
) {

    suspend operator fun invoke(
        coroutine: FlowCollector<State<Boolean>>,
    ) {
        val account = manager.dao.getActiveAccount()

        // Without an account it emits Failure and returns before touching the database.
        if (account == null) {
            coroutine.emit(State.Failure("Account cannot be null"))
            return
        }

        val usersReference = manager.database.reference.child("users")

        // Both identifiers go through toDatabaseKey before they are used as child path segments.
        val user = account.push.toDatabaseKey(manager.context)
        val uid = account.uid.toDatabaseKey(manager.context)

        // Looks up this app's own package; if the lookup throws, the exception reaches the flow's
        // catch.
        val packageInfo: PackageInfo = manager.context.packageManager.getPackageInfo(manager.context.packageName, 0)
        usersReference.child(user).child(uid).child("latestInstallAppVersion").setValue(packageInfo.versionName).await()

        // Day-month-year with 24-hour time, formatted in the default time zone; Locale.US keeps
        // the digits in ASCII.
        val today = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(Calendar.getInstance().time)

        usersReference.child(user).child(uid).child("lastEntered").setValue(today).await()

        val firebaseToken = FirebaseMessaging.getInstance().token.await()
        // An empty token is skipped, so any value already stored at that node is kept.
        if (firebaseToken.isNotEmpty()) {
            usersReference.child(user).child(uid).child("firebaseNotificationToken").setValue(firebaseToken).await()
        }

        usersReference.child(user).child(uid).child("deviceLanguage").setValue(Locale.getDefault().language).await()

        // The subscription state is fetched anew for each write. The values are stored as
        // returned; in Firebase a null value deletes that node.
        usersReference.child(user).child(uid).child("oneSignalNotificationToken")
            .setValue(OneSignal.getPermissionSubscriptionState().subscriptionStatus.pushToken).await()
        usersReference.child(user).child(uid).child("oneSignalPlayerId")
            .setValue(OneSignal.getPermissionSubscriptionState().subscriptionStatus.userId).await()

        // Reached only after every awaited write has completed without throwing.
        coroutine.emit(State.Success(true))
    }
}

/** The app-opened write as a flow (Success(true), or Failure with the error's message); nothing runs until collected. */
fun FirebaseManager.updateAppOpenedFlow(): Flow<State<Boolean>> =
    flow { UpdateAppOpenedCoroutine(this@updateAppOpenedFlow)(this) }.catch { UpdateAppOpenedErrorCoroutine()(this, it) }
