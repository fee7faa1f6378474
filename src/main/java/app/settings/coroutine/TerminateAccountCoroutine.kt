/*
 * Signs the user out by deleting the stored account, first removing server webhooks when either
 * notification setting is on. With neither on, the account is deleted and the logout message shown
 * without any network call. Otherwise a webhook delete runs. A success or an HTTP 404 failure
 * resets notification settings, deletes the account and shows the logout message. Any other result
 * is posted to the notification LiveData instead, and the account is kept.
 */
package app.settings.coroutine

import api.response.Response
import app.repository.AccountRepository.Companion.showLogoutSuccess
import app.repository.DeleteWebHooks
import app.util.ViewUtils.isTrue
import app.util.run
import java.net.HttpURLConnection
import kotlinx.coroutines.coroutineScope

class TerminateAccountCoroutine(private val viewModel: SettingsViewModel) {

    suspend fun run() {

        val account = viewModel.accountRepository.dao.awaitFirstOrNull()
        // A null account leaves both flags null, and isTrue then decides whether the shortcut
        // below applies.
        val isCreateOrderSettingEnabled = account?.isCreateOrderNotificationEnabled
        val isUpdateOrderSettingEnabled = account?.isUpdateOrderNotificationEnabled

        if (!isTrue(isCreateOrderSettingEnabled) && !isTrue(isUpdateOrderSettingEnabled)) {
            viewModel.accountRepository.deleteAccount(null)
            viewModel.accountRepository.showLogoutSuccess()
            return
        }

        val networkResponse = coroutineScope { DeleteWebHooks(viewModel.webHookRepository).run() }

        when (networkResponse.response) {
            is Response.Success<*> -> {
                viewModel.accountRepository.resetNotificationSettings()
                viewModel.accountRepository.deleteAccount(null)
                viewModel.accountRepository.showLogoutSuccess()
            }
            is Response.Failure<*> -> {
                // The error may be null, giving a null status that falls through to the else
                // branch.
                val statusCode = networkResponse.error?.status
                // A missing resource is handled like a successful delete
                if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    viewModel.accountRepository.resetNotificationSettings()
                    viewModel.accountRepository.deleteAccount(null)
                    viewModel.accountRepository.showLogoutSuccess()
                } else {
                    viewModel.mutableNotificationState.postValue(networkResponse)
                }
            }
            else -> {
                // A response that is neither Success nor Failure is handed to the screen
                // unchanged.
                viewModel.mutableNotificationState.postValue(networkResponse)
            }
        }
    }

}
