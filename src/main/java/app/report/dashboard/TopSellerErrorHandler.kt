/*
 * Snackbar callback that passes the new snackbar to TopSellersFragment.replaceSnackbar for the
 * observer's fragment.
 */
package app.report.dashboard

import com.google.android.material.snackbar.Snackbar as SnackbarBuilder

class TopSellerErrorHandler(
    private val observer: TopSellerObserver<*>
) : (SnackbarBuilder) -> Unit {

    override fun invoke(snackbar: SnackbarBuilder) {
        TopSellersFragment.replaceSnackbar(observer.fragment, snackbar)
    }
}
