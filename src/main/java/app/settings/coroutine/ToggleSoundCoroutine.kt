package app.settings.coroutine

import d1.l.e3
import d1.l.j2_2

class ToggleSoundCoroutine(private val viewModel: SettingsViewModel, private val enableSound: Boolean) {

    suspend fun run() {

        val account = viewModel.accountRepository.dao.awaitFirstOrNull()

        // With no stored account, nothing is written, not even the library preference.
        if (account != null) {

            // Mirror the flag into the library preference
            if (j2_2.e != null) {
                e3.i(e3.a, "GT_SOUND_ENABLED", enableSound)
            }

            // The account row is updated whether or not the library preference was written.
            account.soundEnabled = enableSound
            viewModel.accountRepository.dao.update(account)
        }
    }
}
