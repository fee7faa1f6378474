/*
 * Shows coupons as a paged list and reloads it after a pull-to-refresh, a retry, an update result
 * or a successful result for request 1322. collectCoupons is the single reload path: it cancels
 * the running collection and submits pages from a new Pager to the adapter. loadCoupons wraps it
 * with the shimmer placeholder and a connectivity check. When offline, loadCoupons offers a retry
 * snackbar instead. CouponListObserver, given this activity, observes the view model's coupon
 * list.
 */
package com.fentadex.woocommerceapp.ui.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ViewIds
import app.base.ui.BaseActivity
import app.util.create
import app.billing.BillingManager
import app.coupon.ui.AddCouponClickListener2
import app.coupon.ui.CouponAdapter
import app.coupon.ui.CouponListObserver
import app.coupon.ui.CustomerFlowFactory
import app.coupon.ui.EditCouponViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fentadex.woocommerceapp.R
import app.util.hide
import app.util.show
import app.util.isNetworkAvailable
import app.util.retrySnackbar
import app.util.setupRefresh
import app.util.hideFabOnScroll
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * An activity representing a list of Coupons.
 */
class CouponListActivity : BaseActivity(R.layout.activity_coupon_list) {

  private val viewModel: EditCouponViewModel by viewModel()
  private val deleteAction by inject<BillingManager>()
  private lateinit var couponAdapter: CouponAdapter
  /**
   * Holds the running collection so the next collectCoupons call can cancel it. It is null before
   * the first load.
   */
  private var couponsJob: Job? = null
  private var isFirstLoad = true

  /** The add button's gate. */
  val billingManager = inject<BillingManager>()

  /** True until a page with coupons has come. */
  var noData = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.setupToolbar(
      "Coupons",
      findViewById<Toolbar>(ViewIds.toolbar)
    )

    couponAdapter = CouponAdapter(this)

    val rvCoupons = findViewById<RecyclerView>(ViewIds.rvCoupons)
    rvCoupons.layoutManager = LinearLayoutManager(this)
    // The RecyclerView gets whatever couponAdapter.create() returns, while pages are submitted to
    // couponAdapter itself.
    rvCoupons.adapter = couponAdapter.create()
    rvCoupons.setHasFixedSize(true)

    rvCoupons.hideFabOnScroll(findViewById<FloatingActionButton>(ViewIds.fabAdd))

    findViewById<FloatingActionButton>(ViewIds.fabAdd).setOnClickListener(
      AddCouponClickListener2(this)
    )

    val swipeRefresh = findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh)
    // Pull-to-refresh reloads directly, skipping the shimmer and network check that loadCoupons
    // adds.
    swipeRefresh.setupRefresh {
      collectCoupons()
    }

    // The first load starts before couponListLive is observed.
    loadCoupons()
    viewModel.couponListLive.observe(this, CouponListObserver(this))
  }

  override fun onUpdateResult(data: Intent?) {
    collectCoupons()
  }

  /**
   * Each call cancels the previous collection and builds a new Pager with pages of 20 items,
   * cached in the collecting coroutine's scope, so the list restarts from the first page.
   */
  private fun collectCoupons() {
    couponsJob?.cancel()
    couponsJob = lifecycleScope.launch {
      Pager(
        PagingConfig(20),
        pagingSourceFactory = CustomerFlowFactory(viewModel)
      )
        .flow.cachedIn(this)
        .collectLatest {
          // With collectLatest, a newer PagingData cancels a submitData call that is still
          // suspended.
          couponAdapter.submitData(it)
        }
    }
  }

  private fun loadCoupons() {
    // Before every attempt, including retries, the shimmer is shown and animated and the no-data
    // layout is hidden.
    findViewById<ShimmerFrameLayout>(ViewIds.slCoupons).show()
    findViewById<ShimmerFrameLayout>(ViewIds.slCoupons).startShimmer()
    findViewById<LinearLayout>(ViewIds.layoutNoData).hide()
    if (isNetworkAvailable()) {
      collectCoupons()
    } else {
      // When offline, the shimmer stops animating but stays visible. The snackbar action runs
      // loadCoupons again, repeating the network check, and then dismisses the snackbar.
      findViewById<ShimmerFrameLayout>(ViewIds.slCoupons).stopShimmer()
      val notAvailableText = getString(R.string.error_internet_not_available)
      val retryText = getString(R.string.btn_snackbar_retry)
      retrySnackbar(notAvailableText, retryText) {
        loadCoupons()
        it.dismiss()
      }.show()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 1322 with RESULT_OK triggers a reload. Every other result is only passed
    // to super.
    if (requestCode == 1322 && resultCode == Activity.RESULT_OK) {
      collectCoupons()
    }
  }


  companion object {
    /** Loads the list again from its first page, with the connection check. */
    @JvmStatic
    fun refreshCoupons(activity: CouponListActivity) = activity.loadCoupons()
  }
}
