/*
 * Builds a User record describing this device, app version and notification ids, and writes it to
 * the users node of the database. It then reports the result through collector, which must be set
 * before execute runs. The entry sits at users/<push key>/<uid>. Success carries the push key, and
 * Failure is emitted with an empty message when no key is generated.
 */
package app.repository

import android.os.Build
import app.repository.state.State
import com.onesignal.OneSignal
import com.fentadex.woocommerceapp.model.firebase.User
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SaveUserCoroutine(
    private val manager: FirebaseManager,
    private val name:String,
    private val email:String,
    private val address:String,
    private val uid:String,
    private val onesignalId:String
) {
     lateinit var collector: FlowCollector<State<String>>

    suspend fun execute() {
        val userReference = manager.database.reference.child("users")
        // A fresh push key identifies the new user entry
        val identifier = userReference.push().key


        val os: String = "Android"
        // This avoids repeating the maker. If the model text already contains the manufacturer,
        // compared case-insensitively, only the model is used; otherwise the manufacturer is
        // prepended with a space.
        val userModel = if (Build.MODEL.lowercase(Locale.getDefault()).contains(Build.MANUFACTURER.lowercase(Locale.getDefault()))) {
            with(manager) { Build.MODEL.capitalizeFirst() }
        } else {
            with(manager) { Build.MANUFACTURER.capitalizeFirst() } + " " + Build.MODEL
        }
        // For example, release 13 with SDK level 33 gives "13-33".
        val phoneVersion = Build.VERSION.RELEASE + "-" + Build.VERSION.SDK_INT
        val dateCreated = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(Calendar.getInstance().time)
        val dateLastRecord = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(Calendar.getInstance().time)
        val lastRecord = "no"
        var oneSignalId = ""

        if (onesignalId.isNotEmpty()) {
            oneSignalId = onesignalId
        }

        val pushToken = OneSignal.getPermissionSubscriptionState().subscriptionStatus.pushToken
        val subscriptionId = OneSignal.getPermissionSubscriptionState().subscriptionStatus.userId
        val appVersionName = "1.76"
        val appVersionCode = "1.76"
        val language = Locale.getDefault().language

        val user = User(name,email,address,"",uid,userModel,phoneVersion,dateCreated, dateLastRecord,
            "false",appVersionCode,appVersionName,lastRecord,firebaseNotificationToken = oneSignalId,osType = os, oneSignalPlayerId = subscriptionId, oneSignalNotificationToken = pushToken, deviceLanguage = language)

        if(identifier != null) {
            // setValue's completion is not awaited, so Success is emitted as soon as the write is
            // issued.
            userReference.child(identifier).child(uid).setValue(user)
            collector.emit(State.Success(identifier))
        }else {
            collector.emit(State.Failure(""))
        }
    }
}
