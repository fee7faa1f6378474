package app.ui.home

import kotlinx.coroutines.CoroutineScope

/**
 * MainViewModel.getLatestReviews 에서 실행되는 코루틴: 최신 리뷰를 가져와 LiveData 로 전달한다.
 */
internal class LatestReviewsCoroutine(
    val owner: MainViewModel
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        var result = owner.reviewRepository.getLatestReviews()
        // postValue lets this run off the main thread; if several posts are pending, only the
        // latest is delivered.
        owner.reviewsMutable.postValue(result)

        return Unit
    }
}
