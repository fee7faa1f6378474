/*
 * Retry action that makes the activity check the network and load again.
 */
package app.review.edit


class ReviewListReloadAction(
    private val observer: ReviewListObserver<*>,
) : () -> Unit {

    override fun invoke(): Unit = observer.activity.checkNetworkAndLoad()
}
