/*
 * Runs a search screen for orders or products and shows the paged results in one RecyclerView,
 * whose adapter is swapped to match the search type. A filter sheet opens at startup and reports
 * the user's choice through the filter callbacks. Each callback calls attemptSearch, which clears
 * both adapters, starts the shimmer and runs the search when the network is up; when it is down,
 * it offers a retry snackbar that repeats the same attempt. onCreate registers observers on the
 * view models' LiveData and creates both adapters, which are lateinit, so filter callbacks must
 * not arrive before onCreate. searchText and searchStatus keep the last query so it can be rerun
 * later.
 */
package com.fentadex.woocommerceapp.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.products.Product
import com.google.android.material.snackbar.Snackbar
import app.base.ui.BaseActivity
import app.base.ui.OrderActionListener
import app.base.ui.ProductActionListener
import app.billing.BillingManager
import app.base.ui.sheet.DeleteItemDialog
import app.order.ui.OrderAdapter
import app.order.ui.OrderViewModel
import app.product.handlers.ProductViewModel
import app.search.handlers.OrdersResponseObserver
import app.search.handlers.ProductsResponseObserver
import app.search.handlers.SearchDialogLauncher
import app.search.handlers.SearchFilterSheet
import app.search.handlers.SearchResetObserver
import app.search.handlers.SearchType
import app.search.handlers.SearchViewModel
import app.search.handlers.searchOrdersCoroutine
import app.search.handlers.searchProductsCoroutine
import app.base.ui.AccountViewModel
import app.ui.adapters.ProductAdapter
import app.search.handlers.ItemSelectHandler
import unnamed.SearchStateObserver
import app.util.hide
import app.util.hideKeyboard
import app.util.stopRefreshing as hideRefresh
import app.util.ViewUtils.isNetworkAvailable
import app.util.setupRefresh as setRefreshListener
import app.util.show
import app.util.createDeleteDialog as showDialog
import app.util.retrySnackbar as snackbar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivity(R.layout.activity_search),
    SearchFilterSheet.SearchFilterListener,
    OrderActionListener,
    ProductActionListener {

    /**
     * Stays false until a filter is applied; while it is false, dismissing the sheet or pressing
     * back closes the screen instead of staying on an empty result list.
     */
    private var searchStarted: Boolean = false
    var errorSnackbar: Snackbar? = null
    /**
     * Set to ORDER or PRODUCT by the matching filter callback; as a JvmField it is a plain public
     * field for Java code.
     */
    @JvmField var searchType = SearchType.ORDER;
    /**
     * Holds the most recently shown dialog; each selection replaces it, and the delete action
     * reads it back to play the animation.
     */
    @JvmField var bottomSheet: DeleteItemDialog? = null

    val searchViewModel: SearchViewModel by viewModel()
    val orderViewModel: OrderViewModel by viewModel()
    val filterViewModel: ProductViewModel by viewModel()
    private val productNavigator: AccountViewModel by viewModel()
    private val loginChecker: BillingManager by inject()

    /**
     * Last query passed to attemptSearch; onActivityResult reuses it to rerun the order search.
     */
    @JvmField var searchText: String? = null
    @JvmField var searchStatus: String? = null

    lateinit var orderAdapter: OrderAdapter
    lateinit var productAdapter: ProductAdapter

    /**
     * One sheet instance serves both the first showing in onCreate and every reopening from the
     * filter menu item.
     */
    private val searchBarHelper = SearchFilterSheet()

    /**
     * The edit page opens only through runIfPremium, so the navigation is passed as a block rather
     * than called directly.
     */
    override fun onProductTapped(product: Product) {
        loginChecker.runIfPremium(this) {
            productNavigator.openEditPage(this, product.id)
        }
    }

    /**
     * The retry block performs the actual search; attemptSearch only resets the screen and checks
     * the network first, so every retry repeats that check.
     */
    fun attemptSearch(text: String?, status: String?, retry: () -> Unit) {
        searchText = text
        searchStatus = status
        // clear the results of the previous search in both lists
        lifecycleScope.launch {
            // submitData is a suspend call, so clearing the lists has to run inside
            // lifecycleScope.
            orderAdapter.submitData(PagingData.empty())
            productAdapter.submitData(PagingData.empty())
        }
        val shimmer = findViewById<ShimmerFrameLayout>(R.id.sl_search)
        shimmer.show()
        shimmer.startShimmer()
        shimmer.hideKeyboard()
        findViewById<LinearLayout>(R.id.ll_data_not_found_search).hide()
        // When offline, the shimmer stops but stays visible, and the no-data layout stays hidden,
        // until the retry succeeds.
        if (isNetworkAvailable(this)) {
            retry()
        } else {
            findViewById<ShimmerFrameLayout>(R.id.sl_search).stopShimmer()
            errorSnackbar = snackbar(
                message = this.getString(R.string.error_internet_not_available),
                actionLabel = this.getString(R.string.btn_snackbar_retry)
            ) {
                // The retry action calls attemptSearch again with the same text, status and block,
                // which clears the lists and checks the network again.
                attemptSearch(text, status, retry)
                it.dismiss()
            }.also {
                it.show()
            }
        }
    }

    /**
     * The search runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun searchOrders(text: String?, status: String?) {
        lifecycleScope.launch {
            searchOrdersCoroutine(
                activity = this@SearchActivity,
                text = text,
                status = status
            )
        }
    }

    fun searchProducts(text: String?, status: String?) {
        lifecycleScope.launch {
            searchProductsCoroutine(
                activity = this@SearchActivity,
                text = text,
                status = status
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK result carrying an Order under "ExtraOrder" reruns the last order
        // search, whatever the current searchType; the same code and data are then passed back to
        // this activity's caller.
        if (resultCode == Activity.RESULT_OK) {
            val order = data?.getParcelableExtra<Order>("ExtraOrder")
            if (order != null) {
                lifecycleScope.launch {
                    searchOrdersCoroutine(
                        activity = this@SearchActivity,
                        text = searchText,
                        status = searchStatus
                    )
                }
                setResult(resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Search responses reach the screen through these observers, which hold a reference to
        // this activity.
        searchViewModel.orders.observe(this, OrdersResponseObserver(this))
        searchViewModel.products.observe(this, ProductsResponseObserver(this))

        orderViewModel.apply {
            // Delete results and status updates use the same observer class, told apart only by
            // the first argument.
            deleteResult.observe(this@SearchActivity, SearchStateObserver(0, this@SearchActivity))
            statusUpdate.observe(this@SearchActivity, SearchStateObserver(1, this@SearchActivity))
        }
        filterViewModel.updatedProductLiveData.observe(
            this,
            SearchResetObserver(this@SearchActivity)
        )

        setupToolbar(
            title = "",
            toolbar = findViewById(R.id.ab_search)
        )

        // The sheet is shown as soon as the screen opens; dismissing it before applying a filter
        // ends the activity through onDismiss.
        searchBarHelper.showFromActivity(this)

        // Pull-to-refresh is handled by SearchDialogLauncher rather than by rerunning the search
        // here.
        findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
            .setRefreshListener(SearchDialogLauncher(activity = this))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).setBackgroundResource(R.drawable.sh_background)
        }


        // The adapters are built here, but rv_search gets an adapter only when a filter is
        // applied.
        orderAdapter = OrderAdapter(this, this)
        productAdapter = ProductAdapter(this, this)

        findViewById<RecyclerView>(R.id.rv_search).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            setHasFixedSize(true)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.option_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDismiss() {
        // Called when the filter sheet closes; after a search has started, closing it keeps the
        // current results.
        if (!searchStarted) finish()
    }

    override fun onBackPressed() {
        if (!searchStarted) finish() else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search_filter) {
            // Any offline snackbar still showing is dismissed before the sheet reopens, so it
            // cannot retry an outdated query.
            errorSnackbar?.dismiss()
            errorSnackbar = null
            searchBarHelper.showFromActivity(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onOrderFilterApplied(text: String, status: String) {
        searchStarted = true
        searchType = SearchType.ORDER
        // Swapping the adapter here means only the list for the chosen search type is shown, even
        // though attemptSearch clears both.
        findViewById<RecyclerView>(R.id.rv_search).adapter = orderAdapter
        attemptSearch(text, status) { searchOrders(text, status) }
    }

    override fun onProductFilterApplied(text: String, status: String) {
        searchStarted = true
        searchType = SearchType.PRODUCT
        findViewById<RecyclerView>(R.id.rv_search).adapter = productAdapter
        attemptSearch(text, status) { searchProducts(text, status) }
    }

    override fun onOrderSelected(order: Order) {
        bottomSheet = showDialog(this) {
            // A null order id is sent as -1.
            orderViewModel.deleteOrder(order.id ?: -1)
            bottomSheet?.playIntroAnimation()
        }
        bottomSheet?.showIn(this)
    }

    override fun onProductLongPressed(product: Product) {
        loginChecker.runIfPremium(this) {
            bottomSheet = showDialog(this, ItemSelectHandler(this, product))
            bottomSheet?.showIn(this)
        }
    }

    override fun onOrderDeleted(order: Order) {
        findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).hideRefresh()
        // Clears the refresh spinner, then sends a "completed" status update for the same order,
        // using -1 if the id is null.
        orderViewModel.updateOrderStatus(order.id ?: -1, "completed")
    }

    /** A view of this screen by id (the Java handlers' lookup). */
    fun findCachedView(id: Int): View? = findViewById(id)

    companion object {
        /** The Java handlers' way in to [searchOrders] and [searchProducts]. */
        @JvmStatic
        fun searchOrders(activity: SearchActivity, text: String?, status: String?) = activity.searchOrders(text, status)

        @JvmStatic
        fun searchProducts(activity: SearchActivity, text: String?, status: String?) = activity.searchProducts(text, status)
    }
}
