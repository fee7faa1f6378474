/*
 * Lists orders page by page, with pull-to-refresh, a status filter dialog, deletion behind a
 * premium check and a button to add an order. onCreate builds the adapter first. refreshOrders
 * then asks the view model for a fresh pager, and collectPagingData feeds its PagingData into the
 * adapter, with pagingJob holding the one live collector. Each loading path first shows a shimmer;
 * when offline it stops the shimmer and shows a retry snackbar that calls the same path again, and
 * the snackbar field holds the one on screen. A successful result from a child activity rebuilds
 * the pager and passes the result on to this activity's caller.
 */
package com.fentadex.woocommerceapp.ui.order

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.AccountViewModel
import app.base.ui.BaseActivity
import app.base.ui.OrderActionListener
import app.base.ui.sheet.DeleteItemDialog
import app.billing.BillingManager
import unnamed.OrderStateObserver
import app.di.ViewIds
import app.order.ui.AddOrderClickListener
import app.order.ui.FilterOrderDialog
import app.order.ui.NoteDeleteCallback
import app.order.ui.OrderAdapter
import app.order.ui.OrderListObserver
import app.order.ui.OrderViewModel
import com.google.android.material.snackbar.Snackbar as SnackbarBuilder
import app.order.ui.NoteDeleteTarget
import app.order.ui.filterOrders
import app.util.ViewUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.Order
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderListActivity :
    BaseActivity(R.layout.activity_order_list),
    FilterOrderDialog.StatusSelectionListener,
    OrderActionListener {
    val viewModel by viewModel<OrderViewModel>()
    lateinit var orderAdapter: OrderAdapter
    private val eventTracker by viewModel<AccountViewModel>()
    private val serviceProvider by inject<BillingManager>()
    var snackbar: SnackbarBuilder? = null
    private val filterDialog: FilterOrderDialog = FilterOrderDialog()
    var dialog: DeleteItemDialog? = null
    var dataNotFound = true
    /**
     * Null until the first collectPagingData call.
     */
    private var pagingJob: Job? = null

    // Handle Status Filter Selection
    override fun onStatusSelected(status: String) {
        dataNotFound = true
        // submitData is a suspend function, so clearing the list with empty PagingData needs a
        // coroutine; the old rows go away before the filtered ones arrive.
        lifecycleScope.launch {
            orderAdapter.submitData(PagingData.empty())
        }
        loadOrdersByStatus(status)
    }

    override fun onOrderSelected(order: Order) {
        serviceProvider.runIfPremium(this) {
            // The dialog is only created when runIfPremium runs this block, and it is kept in a
            // field after it is shown.
            dialog = ViewUtils.createDeleteDialog(this, NoteDeleteCallback(NoteDeleteTarget(this, order)))
            dialog?.showIn(this)
        }
    }

    private fun loadOrdersByStatus(status: String) {
        val shimmerOrderList = findViewById<ShimmerFrameLayout>(ViewIds.sl_order_list)
        ViewUtils.show(shimmerOrderList)
        findViewById<ShimmerFrameLayout>(ViewIds.sl_order_list).startShimmer()

        val emptyView = findViewById<LinearLayout>(ViewIds.ll_data_not_found_order_list)
        // Hidden at the start of every load so an earlier not-found state does not stay on screen
        // under the shimmer.
        ViewUtils.hide(emptyView)

        if (ViewUtils.isNetworkAvailable(this)) {
            lifecycleScope.launch {
                filterOrders(this@OrderListActivity, status)
            }
        } else {
            // Offline, the shimmer stays visible but stops animating until a retry restarts it.
            findViewById<ShimmerFrameLayout>(ViewIds.sl_order_list).stopShimmer()
            val errorOrderMsg = getString(R.string.error_internet_not_available)
            val retrySnackbar =
                ViewUtils.retrySnackbar(
                    this,
                    errorOrderMsg,
                    getString(R.string.btn_snackbar_retry)
                ) { snackbarView ->
                    loadOrdersByStatus(status)
                    snackbarView.dismiss()
                }
            // Only one snackbar is kept: the previous one is dismissed before the field points at
            // the new one.
            snackbar?.dismiss()
            snackbar = retrySnackbar

            retrySnackbar.show()
        }
    }

    /**
     * Each call cancels the previous collector of pagedOrders and starts another in lifecycleScope.
     */
    private fun collectPagingData() {
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            viewModel.pagedOrders
                .collect { pagingData ->
                    orderAdapter.submitData(pagingData)
                }
        }
    }

    fun refreshOrders() {
        val shimmerOrderList = findViewById<ShimmerFrameLayout>(ViewIds.sl_order_list)
        ViewUtils.show(shimmerOrderList)
        findViewById<ShimmerFrameLayout>(ViewIds.sl_order_list).startShimmer()
        if (ViewUtils.isNetworkAvailable(this)) {
            // A new pager, so that the pages are asked for again rather than replayed from the cache.
            viewModel.refreshOrders()
            // Called after viewModel.refreshOrders so the collector restarts once the view model
            // has been told to refresh.
            collectPagingData()
        } else {
            findViewById<ShimmerFrameLayout>(ViewIds.sl_order_list).stopShimmer()
            val errorOrderMsg = getString(R.string.error_internet_not_available)
            val retrySnackbar =
                ViewUtils.retrySnackbar(
                    this,
                    errorOrderMsg,
                    getString(R.string.btn_snackbar_retry)
                ) { snackbarView ->
                    refreshOrders()
                    snackbarView.dismiss()
                }
            snackbar?.dismiss()
            snackbar = retrySnackbar
            retrySnackbar.show()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request code 540 with RESULT_OK, the returned order, if present, is opened in
        // OrderActivity, the list is recollected and a review prompt follows.
        if (requestCode == 540 && resultCode == RESULT_OK) {
            data?.getParcelableExtra<Order>("ExtraOrder")?.let { newOrder ->
                val intent = Intent(this, OrderActivity::class.java)
                intent.putExtra("ExtraOrder", newOrder)
                startActivity(intent)
            }
            // The block below also runs for code 540, so its collectPagingData cancels the
            // collector started here.
            collectPagingData()
            eventTracker.promptReview(this, AccountViewModel.ReviewPlace.AddOrder)
        }

        // Applies to any request code, including 540.
        if (resultCode == RESULT_OK) {
            val fetchedOrder = data?.getParcelableExtra<Order>("ExtraOrder")
            viewModel.refreshOrders()
            collectPagingData()
            // Forwards the same result code and data to whichever activity started this one.
            setResult(resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar("Orders", findViewById<Toolbar>(ViewIds.ab_order_list))
        // Built before refreshOrders below, since collectPagingData submits to this lateinit
        // adapter, which would throw if it were still unset.
        orderAdapter = OrderAdapter(this, this)

        val refreshLayout: SwipeRefreshLayout = findViewById(ViewIds.layoutRefresh)
        // A swipe runs the same refreshOrders path as the initial load.
        refreshLayout?.let { ViewUtils.setupRefresh(it) { refreshOrders() } }

        val rvOrderList: RecyclerView = findViewById(ViewIds.rv_order_list)
        rvOrderList.layoutManager = LinearLayoutManager(this)
        rvOrderList.adapter = orderAdapter.addLoadStateFooter()
        rvOrderList.setHasFixedSize(true)

        val addOrderBtn: FloatingActionButton = findViewById(ViewIds.fabAdd)
        addOrderBtn.setOnClickListener(AddOrderClickListener(this))

        // Starts the first load; the LiveData observers are attached only after it.
        refreshOrders()

        viewModel.orders.observe(this, OrderListObserver(this))
        // The integer argument is all that tells the delete-result observer apart from the
        // status-update one.
        viewModel.deleteResult.observe(this, OrderStateObserver(0, this))
        viewModel.statusUpdate.observe(this, OrderStateObserver(1, this))
    }

    // Handle Filter Option Menu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.option_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // Handle Filter Icon Menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search_filter -> {
                // Any visible retry snackbar is dismissed and dropped before the filter dialog
                // opens, so a later dismiss on the field does nothing.
                snackbar?.dismiss()
                snackbar = null
                filterDialog.showIn(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onOrderDeleted(order: Order) {
        val refreshLayout: SwipeRefreshLayout = findViewById(ViewIds.layoutRefresh)
        refreshLayout?.let { ViewUtils.stopRefreshing(it) }
        // An order with a null id is sent as -1; the new status is always "completed".
        viewModel.updateOrderStatus(order.id ?: -1, "completed")
    }
}
