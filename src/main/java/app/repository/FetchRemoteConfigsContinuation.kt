/*
 * Fetches and activates remote configuration, reads two keys into RemoteConfigs and emits Success,
 * or emits Failure when the fetch-and-activate task yields false. FetchRemoteConfigsContinuation
 * wraps this so a flow builder can take it as its block, with the collector as receiver.
 */
package app.repository

import app.repository.state.State
import com.google.firebase.remoteconfig.ktx.get
import com.fentadex.woocommerceapp.model.firebase.RemoteConfigs
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

/** The flow block HomeViewModel.fetchRemoteConfigs collects. */
class FetchRemoteConfigsContinuation(private val firebaseManager: FirebaseManager) : suspend FlowCollector<State<RemoteConfigs>>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<State<RemoteConfigs>>) = collector.fetchRemoteConfigsContinuation(firebaseManager)
}

suspend fun FlowCollector<State<RemoteConfigs>>.fetchRemoteConfigsContinuation(firebaseManager: FirebaseManager) {
        val remoteConfig = firebaseManager.remoteConfig
        // await suspends until the task completes and throws if the task fails, so such errors
        // leave as exceptions, not as a Failure emission.
        val fetchSuccessful = remoteConfig.fetchAndActivate().await()
        if (fetchSuccessful) {
            val updateStatus = remoteConfig["update_status"].asLong()
            val slRecord = remoteConfig["sl_record"].asBoolean()
            val remoteConfigs =
                RemoteConfigs(
                    isUpdateOptional = updateStatus,
                    smartLookRecord = slRecord
                )
            emit(State.Success(remoteConfigs))
        } else emit(State.Failure("Failed to fetch remote configs"))
    }
