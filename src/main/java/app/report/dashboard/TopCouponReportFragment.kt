/*
 * Shows the top coupon report. onViewCreated subscribes a ReportResponseObserver to the shared
 * view model's yearly totals, starts the shimmer, wires the list to a TopCouponAdapter, and calls
 * loadCoupons. Offline, loadCoupons stops the shimmer and shows a retry snackbar that calls it
 * again. errorSnackbar holds at most one snackbar at a time.
 */
package app.report.dashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar as SnackbarBuilder
import app.util.ViewUtils
import app.di.ViewIds
import app.report.viewmodel.FetchCouponsCoroutine
import app.report.viewmodel.ReportsViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.HashMap

class TopCouponReportFragment: Fragment(R.layout.fragment_top_coupon_report) {

    // shared with the hosting activity
    private val viewModel: ReportsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoping the model to requireActivity() lets fragments of the same activity share one
        // instance; the first access must come after the fragment is attached.
        getViewModel<ReportsViewModel>(null, { ViewModelOwner.from(requireActivity()) })
    }

    lateinit var couponsAdapter: TopCouponAdapter
    var errorSnackbar: SnackbarBuilder? = null
    private val cachedViews: HashMap<Int, View?> = HashMap()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before loadCoupons runs, so the fetch result reaches it; it
        // is bound to the view lifecycle, so it stops with the view.
        viewModel.yearlyReportTotalsLive.observe(viewLifecycleOwner, ReportResponseObserver(this))
        (findCachedView(ViewIds.sl_top_coupon_report) as ShimmerFrameLayout).startShimmer()

        couponsAdapter = TopCouponAdapter(requireContext())
        (findCachedView(ViewIds.rv_top_coupon_report) as RecyclerView).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = couponsAdapter
            recyclerView.setHasFixedSize(true)
        }
        
        loadCoupons()
    }

    private fun loadCoupons() {
        // Shown again on every call, so a retry restarts the placeholder that the offline branch
        // stopped.
        ViewUtils.show((findCachedView(ViewIds.sl_top_coupon_report) as ShimmerFrameLayout))
        (findCachedView(ViewIds.sl_top_coupon_report) as ShimmerFrameLayout).startShimmer()

        if (ViewUtils.isNetworkAvailable(requireActivity())) {
            ViewUtils.launchInScope(viewModel, FetchCouponsCoroutine(viewModel))
        } else {
            (findCachedView(ViewIds.sl_top_coupon_report) as ShimmerFrameLayout).stopShimmer()
            val snackbar = ViewUtils.retrySnackbar(requireActivity(),
                getString(R.string.error_internet_not_available),
                getString(R.string.btn_snackbar_retry)){
                loadCoupons()
                it.dismiss()
            }
            errorSnackbar?.dismiss()
            errorSnackbar = snackbar
            snackbar.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that views from a destroyed hierarchy are not returned after the view is
        // recreated.
        cachedViews.clear()
    }

    override fun onDetach() {
        super.onDetach()
        errorSnackbar?.dismiss()
        errorSnackbar = null
    }

    fun findCachedView(id: Int): View? {
        var view = cachedViews[id]
        // Only non-null views stay cached: a missing id is searched again on every call, and
        // before the view exists or after it is destroyed, null is returned and nothing is stored.
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            cachedViews[id] = view
        }
        return view
    }
}
