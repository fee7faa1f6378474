/*
 * Reads the stored account, then runs one webhook network operation chosen by the enabled flag and
 * posts its response to a view-model LiveData. The disable path posts to the off-state, and the
 * enable path posts to the on-state. Each call runs inside its own coroutineScope, so run()
 * returns only after that request has finished.
 */
package app.settings.coroutine

import app.repository.CreateOrderUpdateWebHookCoroutine
import app.repository.DeleteUpdateOrderWebHookCoroutine
import app.repository.EnableUpdateWebHookCoroutine
import app.util.hasWebHook
import app.util.run
import kotlinx.coroutines.coroutineScope

/**
 * Turns order-update notifications off by deleting the webhook, or on by creating or re-enabling
 * it, depending on enabled.
 */
class SetOrderUpdateNotificationCoroutine(private val viewModel: SettingsViewModel,private val enabled:Boolean) {

    suspend fun run() {
        val account = viewModel.accountRepository.dao.awaitFirstOrNull()
        if (!enabled) {

            val networkResponse = coroutineScope { DeleteUpdateOrderWebHookCoroutine(viewModel.webHookRepository).run() }
            viewModel.mutableUpdateOrderOffState.postValue(networkResponse)
        } else {
            // When hasWebHook reports no stored webhook for the account, a new one is created;
            // otherwise the existing one is re-enabled.
            val isUpdateOrderWebHookStored = hasWebHook(account)
            val networkResponse = if (!isUpdateOrderWebHookStored) {
                coroutineScope { CreateOrderUpdateWebHookCoroutine(viewModel.webHookRepository).run() }
            } else {
                coroutineScope { EnableUpdateWebHookCoroutine(viewModel.webHookRepository).run() }
            }
            viewModel.mutableUpdateOrderState.postValue(networkResponse)
        }
    }

}
