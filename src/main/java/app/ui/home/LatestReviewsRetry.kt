/*
 * Failure callback that ignores the error and calls handleLoadError on the observer's activity.
 */
package app.ui.home

import api.response.NetworkError

internal class LatestReviewsRetry(val observer: HomeLoadingObserver<*>): Function1<NetworkError?, Unit> {
    override fun invoke(p1: NetworkError?) {
        return observer.activity.handleLoadError()
    }
}
