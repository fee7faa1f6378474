package app.product.handlers

import app.repository.ProductReviewsCoroutine
import app.util.runRequest as m2

class FetchReviewsCoroutine(private val viewModel: ProductViewModel, private val productId: Int) {

    suspend fun invoke() {
        val response = m2(ProductReviewsCoroutine(
            viewModel.repository,
            productId,
            null
        ))
        // Posts every response to reviews, whether or not it has a result.
        viewModel.reviews.postValue(response)
    }
}
