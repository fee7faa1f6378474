/*
 * Retries by calling the observer activity's loadReviews with its productId.
 */
package app.product.handlers

class ReviewRetryAction(private val reviewOwner: ReviewResponseObserver<*>) :
    Function0<Unit> {
    override fun invoke() = reviewOwner.activity.run { loadReviews(productId) }
}
