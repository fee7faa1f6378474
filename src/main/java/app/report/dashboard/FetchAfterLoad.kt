/*
 * Retry callback that asks TopSellersFragment to load the top sellers report again for the
 * observer's fragment.
 */
package app.report.dashboard

class FetchAfterLoad(private val observer: TopSellerObserver<*>) : () -> Unit {

    override fun invoke() {
        TopSellersFragment.retryLoad(observer.fragment)
    }
}
