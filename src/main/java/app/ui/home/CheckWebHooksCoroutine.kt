package app.ui.home

import kotlinx.coroutines.CoroutineScope

/**
 * Started by MainActivity on open: re-creates or re-enables the active account's order webhooks.
 */
internal class CheckWebHooksCoroutine(val owner: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) = owner.checkWebHooks()
}
