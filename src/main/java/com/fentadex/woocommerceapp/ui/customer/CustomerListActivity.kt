/*
 * Shows customers as a paged list with a shimmer placeholder, a load-state footer, an add button
 * and swipe-to-refresh. onCreate builds the adapter and list first, then calls
 * loadCustomersOrShowError. That method either loads or, when offline, offers a retry snackbar.
 * loadCustomers builds a Pager over CustomerPagerFactory and streams each PagingData into
 * customerAdapter. It runs again on refresh, from onUpdateResult and after the two handled
 * activity results. customerAdapter must be assigned before any load runs, because loadCustomers
 * dereferences it.
 */
package com.fentadex.woocommerceapp.ui.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.isNetworkAvailable as isInternetAvailable
import app.util.show
import app.util.setupRefresh
import app.util.retrySnackbar as showSnackBar
import app.base.ui.BaseActivity
import app.billing.BillingManager
import app.customer.ui.AddCustomerClickListener
import app.customer.ui.CustomerAdapter
import app.customer.ui.CustomerListObserver
import app.customer.ui.CustomerPagerFactory
import app.customer.ui.CustomerViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

    class CustomerListActivity : BaseActivity(R.layout.activity_customer_list) {
        private val customerViewModel: CustomerViewModel by viewModel()
        lateinit var customerAdapter: CustomerAdapter
        val repository: Lazy<BillingManager> = inject()
        override fun onUpdateResult(intent: Intent?) {
            loadCustomers()
        }

        /**
         * Each call launches a new coroutine with a fresh Pager, so a reload starts again from the
         * first page. cachedIn shares the loaded pages within the view model's scope.
         */
        private fun loadCustomers() {
            lifecycleScope.launch {
                Pager(
                    PagingConfig(pageSize = 10, initialLoadSize = 10),
                    pagingSourceFactory = CustomerPagerFactory(customerViewModel)
                )
                    .flow
                    .cachedIn(customerViewModel.viewModelScope).collectLatest {
                        // submitData suspends while this PagingData is live; collectLatest cancels
                        // that call when a newer PagingData is emitted, so the adapter follows
                        // only the latest one.
                        customerAdapter.submitData(it)
                    }
            }
        }

        /**
         * The shimmer is shown and started before the connectivity check, so the placeholder
         * appears even when the load is refused. Offline, it is stopped but left visible behind
         * the snackbar.
         */
        fun loadCustomersOrShowError() {
            findViewById<ShimmerFrameLayout>(R.id.sl_customer_list).show()
            findViewById<ShimmerFrameLayout>(R.id.sl_customer_list).startShimmer()
            if (isInternetAvailable()) {
                loadCustomers()
            } else {
                findViewById<ShimmerFrameLayout>(R.id.sl_customer_list).stopShimmer()
                showSnackBar(
                    getString(R.string.error_internet_not_available),
                    getString(R.string.btn_snackbar_retry)
                ) {
                    // Retry runs the whole check again, so each offline tap yields another
                    // snackbar until the network is back.
                    loadCustomersOrShowError()
                    it.dismiss()
                }.show()
            }
        }

        /**
         * Only two request codes with RESULT_OK are handled; any other result is ignored after the
         * superclass call.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 4234 && resultCode == Activity.RESULT_OK) {
                loadCustomers()
                // The cast is to a nullable Customer, so a null intent or a missing extra skips
                // navigation. customerId holds the whole Customer, which is forwarded under the
                // same key.
                val customerId = data?.getParcelableExtra("ExtraCustomer") as Customer?
                if (customerId != null) {
                    val intent = Intent(this@CustomerListActivity, CustomerActivity::class.java)
                    intent.putExtra("ExtraCustomer", customerId)
                    startActivity(intent)
                }
            }

            if (requestCode == 1092 && resultCode == Activity.RESULT_OK) {
                loadCustomers()
                // setResult only records the result for this activity's caller. The activity stays
                // open, and RESULT_OK is delivered when it finishes.
                setResult(Activity.RESULT_OK)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setupToolbar("Customers", findViewById<Toolbar>(R.id.ab_customer_list))
            customerAdapter = CustomerAdapter(this)
            (findViewById<RecyclerView>(R.id.rv_customer_list)).run {
                layoutManager = LinearLayoutManager(this@CustomerListActivity)
                setHasFixedSize(true)
                // The RecyclerView gets the adapter returned by addLoadStateFooter, not
                // customerAdapter itself, so the footer is part of the list.
                adapter = customerAdapter.addLoadStateFooter()
            }
            findViewById<FloatingActionButton>(R.id.fabAdd).setOnClickListener(
                AddCustomerClickListener(
                    this
                )
            )
            // Swipe-to-refresh calls loadCustomers directly, skipping both the connectivity check
            // and the shimmer.
            findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).setupRefresh {
                loadCustomers()
            }
            // This must follow the adapter assignment above, because the load collects into
            // customerAdapter.
            loadCustomersOrShowError()
            customerViewModel.customers.observe(this, CustomerListObserver<Customer>(this))
        }
    }
