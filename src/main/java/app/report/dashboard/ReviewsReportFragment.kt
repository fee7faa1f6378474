/*
 * Shows the review-rating report card. onViewCreated attaches the observer, builds the list around
 * reviewsAdapter and starts loading. Loading shows and starts the shimmer, then hands the fetch to
 * the view model's scope. errorSnackbar keeps the one retry snackbar on screen until the fragment
 * detaches.
 */
package app.report.dashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.report.viewmodel.FetchReviewsCoroutine
import app.report.viewmodel.ReportsViewModel
import app.util.ViewUtils
import app.util.isNetworkAvailable
import app.util.retrySnackbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.ReportTotal
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Report card 4: the shop's approved reviews counted per star rating, one row per rating. Its data comes through
 * the activity-shared view model's monthly totals, which the review totals request fills.
 */
class ReviewsReportFragment : Fragment(R.layout.fragment_reviews_report) {

    private val viewModel: ReportsViewModel by sharedViewModel()
    /**
     * ReviewListUpdater reads this through the observer's owner, so it has to be set before any
     * result arrives.
     */
    lateinit var reviewsAdapter: ReviewReportAdapter
    var errorSnackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached before reviewsAdapter is set. LiveData only delivers to a
        // started lifecycle, so nothing arrives before this method has set the adapter.
        viewModel.monthlyReportTotalsLive.observe(viewLifecycleOwner, ReviewReportObserver<ReportTotal>(this))
        reviewsAdapter = ReviewReportAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.rv_review_report).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reviewsAdapter
        }
        loadReviews()
    }

    /** Offline, no request is made: the shimmer stops and a retry snackbar runs this again. */
    private fun loadReviews() {
        // If the view is gone or the shimmer has another type, this returns at once, so a retry
        // tapped after the view is destroyed does nothing.
        val shimmer = findCachedView(R.id.sl_review_report) as? ShimmerFrameLayout ?: return
        ViewUtils.show(shimmer)
        shimmer.startShimmer()
        if (requireActivity().isNetworkAvailable()) {
            ViewUtils.launchInScope(viewModel, FetchReviewsCoroutine(viewModel))
        } else {
            shimmer.stopShimmer()
            val snackbar = requireActivity().retrySnackbar(
                getString(R.string.error_internet_not_available), getString(R.string.btn_snackbar_retry)
            ) {
                loadReviews()
                it.dismiss()
            }
            // The earlier snackbar is dismissed before the new one takes its place, so repeated
            // offline retries leave only one on screen.
            errorSnackbar?.dismiss()
            errorSnackbar = snackbar
            snackbar.show()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dismissing and dropping the reference here keeps the snackbar from outliving the
        // fragment.
        errorSnackbar?.dismiss()
        errorSnackbar = null
    }

    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
