/*
 * Keeps the stored active account in sync with profile edits, notification settings and a remote
 * logout flag. Local reads and writes go through the DAO. checkForTermination watches
 * users/push/uid/forceLogout in the realtime database and triggers deleteAccount when the flag is
 * set. deleteAccount removes the account locally, then either makes another account active or
 * clears onboarding preferences if none remain. After that it clears the remote node and, once
 * that write finishes, the user's local directory and stored image.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.widget.Toast
import api.response.ConverterWrapper
import api.response.NetworkResponse
import app.util.deleteDirRecursively
import app.util.runRequest
import app.util.toDatabaseKey as safeString
import com.fentadex.woocommerceapp.model.reviews.Review
import app.account.dao.AccountDao
import app.common.model.ApiService
import app.di.ServiceLocator
import app.persistence.prefs.AppPreferences
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.db.Account
import kotlinx.coroutines.flow.Flow

class AccountRepository(val dao: AccountDao,
                        val context: Context,
                        val webService: ApiService,
                        val errorConverter: ConverterWrapper,
                        private val firebaseStorage: FirebaseStorage,
                        private val firebaseDatabase: FirebaseDatabase,
                        private val preferenceStorage: AppPreferences) {

    /**
     * Subscribe to get active selected account changes
     */

    fun observeAccount(): Flow<Account?> = dao.observeActiveAccount()

    /**
     * Checks that [baseUrl] is a shop whose REST API takes the consumer key and secret; a connection failure
     * becomes the response's failure.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun checkAccountFlow(baseUrl: String, consumerKey: String, consumerSecret: String): NetworkResponse<List<Review>> =
        runRequest {
            // The response the check emits is stored in the receiver through an unchecked cast to
            // a review-list response.
            CheckAccountFlow(this@AccountRepository, baseUrl, consumerKey, consumerSecret)
                .emitCheckAccount { response = it.response as api.response.Response<List<Review>> }
        }

    /**
     * Update profile name and email
     */

    suspend fun update(name: String?, email: String?) {
        // Does nothing when no account is active; a null name or email is written as null, not
        // left unchanged.
        dao.getActiveAccount()?.run {
            this.name = name
            this.email = email
            dao.updateOrReplace(this)
        }
    }

    /**
     * update user avatar
     */

    suspend fun update(avatar: String?) {
        dao.getActiveAccount()?.run {
            // A null avatar is stored as an empty string.
            profile = avatar.orEmpty()
            dao.updateOrReplace(this)
        }
    }

    /**
     * delete the active account when a forced logout flag is set in Firebase
     */

    suspend fun checkForTermination() {
        val account = dao.getActiveAccount() ?: return
        val usersRef = firebaseDatabase.reference.child("users")
        with(account) {
            // Accounts without a consumer key get no listener; return@with leaves only the with
            // block, which ends the function anyway.
            if (consumerKey.isNullOrEmpty()) return@with
            // push and uid pass through toDatabaseKey, as in deleteAccount, so both reach the same
            // node.
            val forcePath = usersRef.child(push.safeString(context))
                .child(uid.safeString(context))
                .child("forceLogout")
            // The listener stays attached after this returns and fires again on every later change
            // to the flag.
            forcePath.addValueEventListener(AccountValueListener(this@AccountRepository, account))
        }
    }

    /**
     * reset default webhook notifications and
     * webhook secret key
     */
    suspend fun resetNotificationSettings() {
        dao.getActiveAccount()?.also {
            it.isCreateOrderNotificationEnabled = true
            it.isUpdateOrderNotificationEnabled = true
            // Both order notifications go back to enabled and the secret key is cleared.
            it.webHookSecretKey = null
            dao.update(it)
        }
    }

    //show logout success message and finish logout after 200 ms
    companion object {
        fun AccountRepository.showLogoutSuccess() {
            Toast.makeText(context, context.getString(R.string.txt_settings_log_out_success_message), Toast.LENGTH_LONG).show()
            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // thread that has one.
            Handler().postDelayed({
                // Reset first run app settings
                preferenceStorage.firstRun = true
                preferenceStorage.openWebHooks = false
                preferenceStorage.notificationTokenChecked = false
                // Preferences are reset before LaunchRedirect runs so the next screen sees
                // first-run state.
                LaunchRedirect(this).run()
            }, 200)
        }
    }

    /**
     * delete given account, or the active one if none is given
     */

    fun deleteAccount(account: Account?) {
        // Returns without doing anything when no account is given and none is active.
        val user = account ?: dao.getActiveAccountSync() ?: return
        dao.deleteAccount(user)
        val accounts = dao.getAllAccountsSync()
        // None stays active only if the deleted account was the active one. The first account the
        // DAO lists then becomes active; for example, deleting active A while B and C remain makes
        // B active if B is listed first.
        if (accounts.isNotEmpty() && accounts.none { it.status == true }) {
            // select another user
            val account = accounts.first()
            account.status = true
            dao.updateAccount(account)
            ServiceLocator.Analytics.onActiveAccountChanged()
        } else if (accounts.isEmpty()) {
            // completely logged out reset prefs
            preferenceStorage.agreeChecked = null
            preferenceStorage.seenIntro = null
            preferenceStorage.fingerprint = null
            preferenceStorage.webWarningUnderstand = false
            preferenceStorage.orderStatusReview = false
            preferenceStorage.addOrderReview = false
        }
        val usersRef = firebaseDatabase.reference.child("users")
        val push = user.push.safeString(context)
        val uid = user.uid.safeString(context)
        with(usersRef.child(push)
            .child(uid)) {
            // Writing null removes the node; the callback ignores its error argument, so local and
            // storage cleanup also run after a failed write.
            setValue(null) { _, _ ->
                user.uid?.deleteDirRecursively(context)
                //delete user image
                firebaseStorage
                    .reference
                    .child(StorageRefs.USERS)
                    .child(push)
                    .child(uid)
                    .delete()
            }
        }
    }
}
