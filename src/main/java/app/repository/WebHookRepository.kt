/*
 * Supplies the account's webhook secret. The stored one is decrypted when present; otherwise a
 * random secret is encrypted onto the account, registered through the Firebase manager, and then
 * saved through the dao.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import app.account.dao.AccountDao
import app.network.api.WebHookApi
import app.di.ui.RandomStrings
import app.util.SecurityUtils
import com.fentadex.woocommerceapp.model.db.Account
import kotlinx.coroutines.flow.first

class WebHookRepository(
    val dao: AccountDao,
    val webService: WebHookApi,
    val errorConverter: ConverterWrapper,
    val firebaseManager: FirebaseManager,
    val context: Context,
) {

    val hookBaseUrl = "https://functions.example/hooks/v1"

    suspend fun fetchOrCreateWebHookSecret(account: Account?): String {
        // This is null when the account or its stored key is null, or when decrypt returns null,
        // and each of these cases falls through to creating a secret.
        val storedSecret = account?.webHookSecretKey?.let { SecurityUtils.decrypt(it, context) }
        if (storedSecret != null) return storedSecret
        // No usable stored secret: generate one, register it and persist it on the account
        val secret = RandomStrings.randomString()
        if (account != null) {
            account.webHookSecretKey = SecurityUtils.encrypt(secret, context)
            // first() suspends until setSecretKey's flow emits once, so dao.update runs only after
            // that emission. An empty flow makes first() throw, which skips the update.
            firebaseManager.setSecretKey(secret).first()
            dao.update(account)
        }
        // The result is decrypted back from the stored key. With a null account, that key argument
        // is null.
        return SecurityUtils.decrypt(account?.webHookSecretKey, context)
    }

}
