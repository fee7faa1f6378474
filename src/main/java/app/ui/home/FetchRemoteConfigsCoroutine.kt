package app.ui.home

import kotlinx.coroutines.CoroutineScope

/**
 * Started by MainActivity on open: reads the remote config (update flag, recording flag) into remoteConfigs.
 */
internal class FetchRemoteConfigsCoroutine(val owner: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) = owner.fetchRemoteConfigs()
}
