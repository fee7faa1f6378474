package app.ui.home

import app.repository.updateAppOpenedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * HomeViewModel.updateFirebaseData 에서 실행되는 코루틴: 앱 실행 정보를 Firebase 에 기록한다.
 */
internal class UpdateFirebaseDataCoroutine(val owner: HomeViewModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        owner.firebaseManager.setCrashlyticsGlobalData()
        // An empty collect() suspends until the flow completes, so the flow runs only for its side
        // effects.
        owner.firebaseManager.updateAppOpenedFlow().collect()
        return Unit
    }
}
