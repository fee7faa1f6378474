/*
 * Fetches one product's reviews inside a coroutine. It posts whatever response runRequest returns
 * to the view model's reviews LiveData, so the call may run off the main thread.
 */
package app.product.handlers

import app.repository.ProductReviewsCoroutine
import kotlinx.coroutines.CoroutineScope
import app.util.runRequest

class FetchReviewsCoroutine(private val viewModel: ProductViewModel, private val productId: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = runRequest(ProductReviewsCoroutine(
            viewModel.repository,
            productId
        ))
        viewModel.reviews.postValue(response)
    }
}
