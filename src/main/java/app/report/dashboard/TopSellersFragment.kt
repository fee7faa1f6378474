/*
 * Shows four top-seller sections (daily, weekly, monthly, yearly), each with a shimmer
 * placeholder, a RecyclerView and a not-found layout. onViewCreated subscribes to the shared
 * ReportsViewModel's four LiveData streams, builds one TopSellerAdapter per section and then calls
 * loadReports. loadReports resets the placeholders and either asks the view model to fetch all
 * four periods or, when offline, offers a retry snackbar. Daily results go through
 * TopSellerObserver; the other three are handled inline with handleResponse. Only one snackbar is
 * kept: each new one dismisses the one before.
 */
package app.report.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.report.viewmodel.ReportsViewModel
import app.util.handleResponse as handle
import app.util.hide
import app.util.isNetworkAvailable
import app.util.retrySnackbar as showRetrySnackbar
import app.util.show
import com.google.android.material.snackbar.Snackbar as SnackbarBuilder
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment class for Top Sellers Report
 */
class TopSellersFragment : Fragment(R.layout.fragment_top_sellers_report) {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments in it share the
     * same report data.
     */
    private val viewModel: ReportsViewModel by sharedViewModel()
    /**
     * These are assigned in onViewCreated after the observers are attached. LiveData only delivers
     * once the view lifecycle is started, so all four are set by then. They are public so that
     * code outside the class can replace their items.
     */
    lateinit var monthlyAdapter: TopSellerAdapter
    lateinit var weeklyAdapter: TopSellerAdapter
    lateinit var dailyAdapter: TopSellerAdapter
    lateinit var yearlyAdapter: TopSellerAdapter

    /**
     * The snackbar currently on screen, if any; every path that assigns a new one dismisses the
     * old one first.
     */
    private var snackbar: SnackbarBuilder? = null

    /**
     * Runs on the first view creation and again from every retry, so it first hides all four
     * not-found layouts left from a previous attempt.
     */
    private fun loadReports() {
        requireView().run {
            findViewById<ViewGroup>(ViewIds.ll_data_not_found_top_seller_daily_report).hide()
            findViewById<ViewGroup>(ViewIds.ll_data_not_found_top_seller_weekly_report).hide()
            findViewById<ViewGroup>(ViewIds.ll_data_not_found_top_seller_monthly_report).hide()
            findViewById<ViewGroup>(ViewIds.ll_data_not_found_top_seller_yearly_report).hide()

            val shimmerLayouts = listOf(
                findViewById<ShimmerFrameLayout>(ViewIds.sl_top_seller_daily_report),
                findViewById<ShimmerFrameLayout>(ViewIds.sl_top_seller_weekly_report),
                findViewById<ShimmerFrameLayout>(ViewIds.sl_top_seller_monthly_report),
                findViewById<ShimmerFrameLayout>(ViewIds.sl_top_seller_yearly_report)
            )
            // Shimmers are shown and started before the network check, so they appear in both
            // branches; the offline branch stops them but leaves them visible.
            shimmerLayouts.forEach {
                it.show()
                it.startShimmer()
            }

            // Online, all four fetches are issued together. Each inline observer in onViewCreated
            // hides its own section's shimmer when it handles a response.
            if (requireActivity().isNetworkAvailable()) {
                viewModel.run {
                    fetchTopSellers()
                    fetchTopSellersWeekly()
                    fetchTopSellersMonthly()
                    fetchTopSellersYearly()
                }
            } else {
                shimmerLayouts.forEach {
                    it.stopShimmer()
                }

                // The retry action calls loadReports again, which repeats the network check, so a
                // retry made while still offline raises a fresh snackbar.
                snackbar = requireActivity().showRetrySnackbar(
                    getString(R.string.error_internet_not_available),
                    getString(R.string.btn_snackbar_retry),
                    action = {
                        loadReports()
                        it.dismiss()
                    }
                ).apply {
                    // Inside apply, snackbar still holds the previous one, so that one is
                    // dismissed before this one takes its place and is shown.
                    snackbar?.dismiss()
                    snackbar = this
                    show()
                }
            }
        }
    }

    /** Keeps [newSnackbar] as the one on screen, dismissing the one before it. */
    fun replaceSnackbar(newSnackbar: SnackbarBuilder) {
        snackbar?.dismiss()
        snackbar = newSnackbar
    }

    /**
     * Both public entry points just run loadReports, so callers outside the class can retry
     * without reaching the private method.
     */
    fun retryLoad() = loadReports()

    fun loadTopSellerReport() = loadReports()

    /**
     * Returns null when the fragment has no view, instead of throwing as requireView would.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Called only from observer callbacks bound to viewLifecycleOwner, so a view is present when
     * it runs.
     */
    private fun hideShimmer(id: Int) {
        requireView().findViewById<ShimmerFrameLayout>(id).run {
            stopShimmer()
            hide()
        }
    }

    /**
     * Forwarders that take the fragment as an argument and call the matching instance method.
     */
    companion object {
        fun retryLoad(fragment: TopSellersFragment) = fragment.loadReports()

        fun replaceSnackbar(fragment: TopSellersFragment, snackbar: SnackbarBuilder) = fragment.replaceSnackbar(snackbar)
    }

    /**
     * Both onDestroyView and onDetach dismiss and clear the snackbar; the second call finds null
     * and does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onDetach() {
        super.onDetach()
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // registered afresh on the next onViewCreated without piling up.
        with(viewModel) {
            dailyTopSellersLive.observe(viewLifecycleOwner, TopSellerObserver(this@TopSellersFragment))
            // On success the shimmer hides first; then a non-empty list fills weeklyAdapter and
            // shows the list, while null or empty shows not-found and hides the list. An error
            // hides the shimmer and shows not-found. The not-found layout isn't hidden here on
            // success; loadReports hides all four before each fetch.
            weeklyTopSellersLive.observe(viewLifecycleOwner, Observer {
                handle(
                    it,
                    handleNullData = false,
                    onSuccess = { data ->
                        hideShimmer(ViewIds.sl_top_seller_weekly_report)
                        if (!data.isNullOrEmpty()) {
                            weeklyAdapter.replaceItems(data)
                            requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_weekly_report).show()

                        } else {
                            requireView().findViewById<LinearLayout>(ViewIds.ll_data_not_found_top_seller_weekly_report).show()
                            requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_weekly_report).hide()
                        }
                    },
                    onError = {
                        hideShimmer(ViewIds.sl_top_seller_weekly_report)
                        requireView().findViewById<LinearLayout>(ViewIds.ll_data_not_found_top_seller_weekly_report).show()
                    },
                    onSnackbar = {
                        snackbar?.dismiss()
                        snackbar = it
                    }
                )
            })
            // Same flow as weekly, for the monthly section; here the not-found view is looked up
            // as a FrameLayout, while the weekly and yearly ones are looked up as LinearLayouts.
            monthlyTopSellersLive.observe(viewLifecycleOwner, Observer {
                handle(
                    it,
                    handleNullData = false,
                    onSuccess = { data ->
                        hideShimmer(ViewIds.sl_top_seller_monthly_report)
                        if (!data.isNullOrEmpty()) {
                            monthlyAdapter.replaceItems(data)
                            requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_monthly_report).show()
                        } else {
                            requireView().findViewById<FrameLayout>(ViewIds.ll_data_not_found_top_seller_monthly_report).show()
                            requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_monthly_report).hide()
                        }
                    },
                    onError = {
                        hideShimmer(ViewIds.sl_top_seller_monthly_report)
                        requireView().findViewById<FrameLayout>(ViewIds.ll_data_not_found_top_seller_monthly_report).show()
                    },
                    onSnackbar = {
                        snackbar?.dismiss()
                        snackbar = it
                    }
                )
            })
            // Same flow as weekly, for the yearly section.
            yearlyTopSellersLive.observe(viewLifecycleOwner, Observer {
                handle(
                    it,
                    handleNullData = false,
                    onSuccess = { data ->
                        hideShimmer(ViewIds.sl_top_seller_yearly_report)
                        if (!data.isNullOrEmpty()) {
                            yearlyAdapter.replaceItems(data)
                            requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_yearly_report)
                                .show()
                        } else {
                            requireView().findViewById<LinearLayout>(ViewIds.ll_data_not_found_top_seller_yearly_report).show()
                            requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_yearly_report).hide()
                        }
                    },
                    onError = {
                        hideShimmer(ViewIds.sl_top_seller_yearly_report)
                        requireView().findViewById<LinearLayout>(ViewIds.ll_data_not_found_top_seller_yearly_report).show()
                    },
                    onSnackbar = {
                        snackbar?.dismiss()
                        snackbar = it
                    }
                )
            })
        }

        // Each list gets its own adapter and a vertical LinearLayoutManager; setHasFixedSize tells
        // RecyclerView that item changes don't change its own size.
        dailyAdapter = TopSellerAdapter(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_daily_report).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = dailyAdapter
            setHasFixedSize(true)
        }
        weeklyAdapter = TopSellerAdapter(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_weekly_report).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = weeklyAdapter
            setHasFixedSize(true)
        }
        monthlyAdapter = TopSellerAdapter(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_monthly_report).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = monthlyAdapter
            setHasFixedSize(true)
        }
        yearlyAdapter = TopSellerAdapter(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_yearly_report).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = yearlyAdapter
            setHasFixedSize(true)
        }

        // Runs last, after all four adapters are assigned, so no response can reach an unset
        // lateinit adapter.
        loadReports()
    }
}
