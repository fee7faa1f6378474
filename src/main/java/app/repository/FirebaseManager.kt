package app.repository

import android.content.Context
import app.account.dao.AccountDao
import app.repository.state.State
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.storage.FirebaseStorage
import com.fentadex.woocommerceapp.R
import app.util.getPushId as getUserToken
import app.util.getUid as getUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class FirebaseManager(
    val dao: AccountDao,
    val database: FirebaseDatabase,
    val storage: FirebaseStorage,
    val auth: FirebaseAuth,
    val remoteConfig: FirebaseRemoteConfig,
    val context: Context
) {

    init {
        val remoteConfigSettings = remoteConfigSettings { }

        // Empty settings block, so the library's default fetch settings stay in effect.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)

        // add default values from xml file
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }


    /**
     * Cold flow: nothing is written until it is collected. Any failure ends it silently through
     * the empty catch, so later accounts are skipped.
     */
    fun setPaidUser(paid: Boolean) = flow<Any?> {

        val paidUserReference = database.reference.child("users")

        val accounts = dao.getAllAccounts()


        for (account in accounts) {

            val userId = account.getUserId(context)
            val userToken = account.getUserToken(context)

            // Accounts lacking either an id or a token are skipped, not written.
            if (userId != null && userToken != null) {

                val saveTokenReference = paidUserReference
                    .child(userId)
                    .child(userToken)
                    .child("paid")


                // Awaiting each write makes the writes run one after another. The value is stored
                // as the string "yes" or "no", not a boolean.
                saveTokenReference.setValue(if (paid) "yes" else "no").await()

            }

        }
    }.catch { }

    /**
     * Cold flow. With no active account the !! throws, and the empty catch ends the flow silently.
     */
    fun setPaidUserStatusFlow(paid: Boolean) = flow<Any?> {

        val paidUserReference = database.reference.child("users")

        val userId = dao.getActiveAccount()?.getUserId(context)

        paidUserReference.child(userId!!).child(userId).child("paid").setValue(if (paid) "yes" else "no")
    }.catch { }


    suspend fun setCrashlyticsGlobalData() {

        dao.getActiveAccount()?.let { account ->

            val crashlytics = FirebaseCrashlytics.getInstance()

            // "-" marks a missing value so the key is still set.
            crashlytics.setCustomKey("website", account.url ?: "-")

            crashlytics.setCustomKey("email", account.email ?: "-")

        }

    }

    /** Signs in to Firebase anonymously; emits the signed-in user. */
    fun authenticateUserContinuation() = flow<State<FirebaseUser?>> {
        AuthenticateUserContinuation(this@FirebaseManager)(this)
    }

    /**
     * Records the new user as users/<fresh push key>/<uid> in the database; emits that key. [uid] is the Firebase
     * user, [fingerprint] the messaging token. SaveUserCoroutine takes them in the order of User's fields.
     */
    fun saveUserCoroutine(name: String, email: String, url: String, uid: String, fingerprint: String) = flow<State<String>> {
        SaveUserCoroutine(this@FirebaseManager, name, email, url, uid, fingerprint).also { it.collector = this }.execute()
    }

    fun firebaseTokenFlow() = FirebaseTokenFlow().getFirebaseToken()

    /** Stores the webhook secret under the active account's node; emits whether it was stored. */
    fun setSecretKey(secretKey: String): Flow<State<Boolean>> = flow { setSecretKey(this, secretKey) }

    // Upper-cases the first character, leaving the rest unchanged.
    fun String.capitalizeFirst(): String {
        if (isEmpty()) return ""

        val firstChar = this[0]

        // Returns the same string when it already starts upper-case.
        if (firstChar.isUpperCase()) return this

        // For example, "shop" becomes "Shop".
        return firstChar.uppercaseChar().toString() + substring(1)
    }
}
