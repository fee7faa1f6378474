/*
 * Holds the review list, update and delete results as LiveData, and starts update and delete
 * requests in viewModelScope, so they are cancelled when the view model is cleared. Each request
 * runs through runRequest, and its response is posted to the matching LiveData for screens to
 * observe.
 */
package app.review.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.NetworkResponse
import app.repository.DeleteReviewContinuation
import app.repository.RepositoryDependencies
import app.repository.UpdateReviewCoroutine
import app.util.runRequest as runOnIo
import com.fentadex.woocommerceapp.model.reviews.Review
import kotlinx.coroutines.launch

class ReviewViewModel constructor(
    val repository: RepositoryDependencies,
) : ViewModel() {

    /**
     * This is public and mutable because ReviewPagerFactory hands it to the paging source, while
     * reviews is the read-only view.
     */
    val mutableReviews = MutableLiveData<NetworkResponse<List<Review>>>()

    val reviews: LiveData<NetworkResponse<List<Review>>> get() = mutableReviews

    private val mutableUpdateResult = MutableLiveData<NetworkResponse<Review>>()

    val updateResult: LiveData<NetworkResponse<Review>> get() = mutableUpdateResult

    private val mutableDeleteResult = MutableLiveData<NetworkResponse<Review>>()

    val deleteResult: LiveData<NetworkResponse<Review>> get() = mutableDeleteResult

    fun deleteReview(
        id: Int,
    ) {
        viewModelScope.launch {
            mutableDeleteResult.postValue(runOnIo(DeleteReviewContinuation(repository, id)))
        }
    }

    fun updateReview(
        id: Int,
        review: Review,
    ) {
        viewModelScope.launch {
            mutableUpdateResult.postValue(runOnIo(UpdateReviewCoroutine(repository, id, review)))
        }
    }
}
