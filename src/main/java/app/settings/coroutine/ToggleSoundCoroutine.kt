/*
 * Applies the sound choice to OneSignal and saves it on the stored account; with no account
 * stored, neither change happens.
 */
package app.settings.coroutine

import com.onesignal.OneSignal

class ToggleSoundCoroutine(private val viewModel: SettingsViewModel, private val enableSound: Boolean) {

    suspend fun run() {

        val account = viewModel.accountRepository.dao.awaitFirstOrNull()

        if (account != null) {

            // Mirror the flag into the library preference
            OneSignal.enableSound(enableSound)

            account.isSoundEnabled = enableSound
            viewModel.accountRepository.dao.update(account)
        }
    }
}
