package app.settings.coroutine

import app.repository.CreateOrderUpdateWebHookCoroutine
import app.repository.DeleteUpdateOrderWebHookCoroutine
import app.repository.EnableUpdateWebHookCoroutine
import app.util.hasWebHook
import app.util.run
import kotlinx.coroutines.coroutineScope

/**
 * Turns order-update notifications off by deleting the webhook, or on by creating or re-enabling
 * it, depending on enableSound.
 */
class SetOrderUpdateNotificationCoroutine(private val viewModel: SettingsViewModel,private val enableSound:Boolean) {

    suspend fun run() {
        val account = viewModel.accountRepository.dao.awaitFirstOrNull()
        if (!enableSound) {

            // coroutineScope makes run wait for the delete call and any child work before the
            // result is posted.
            val networkResponse = coroutineScope { DeleteUpdateOrderWebHookCoroutine(viewModel.webHookRepository).run() }
            viewModel.mutableSettingsState.postValue(networkResponse)
        } else {
            val isCreateOrderWebhookEnabled = hasWebHook(account)
            // A new webhook is created only when hasWebHook finds none; otherwise the existing one
            // is enabled.
            val networkResponse = if (!isCreateOrderWebhookEnabled) {
                coroutineScope { CreateOrderUpdateWebHookCoroutine(viewModel.webHookRepository).run() }
            } else {
                coroutineScope { EnableUpdateWebHookCoroutine(viewModel.webHookRepository).run() }
            }
            viewModel.mutableDeleteAccountState.postValue(networkResponse)
        }
    }

}
