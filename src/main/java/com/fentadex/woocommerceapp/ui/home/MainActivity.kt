/*
 * The home dashboard shows the latest customers, products, orders and reviews in four lists, each
 * filled by an observer class that receives this activity and reacts to a HomeViewModel LiveData.
 * onCreate does all the wiring in one pass: observers, toolbar and backdrop menu listeners, an
 * order opened from a notification with an optional fingerprint gate, the list adapters, the first
 * load and three background coroutines. Every full reload goes through refreshDashboard, which
 * wraps HomeViewModel.loadDashboard between starting and stopping the list shimmers.
 * Swipe-to-refresh, order deletion and status updates trigger it, while results returned from
 * child screens patch the lists in place. The companion's static helpers give listener and
 * observer classes access to private members.
 */
package com.fentadex.woocommerceapp.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.model.reviews.Review
import com.fentadex.woocommerceapp.ui.billing.BillingActivity
import com.fentadex.woocommerceapp.ui.search.SearchActivity
import app.di.ViewIds
import app.base.ui.AccountViewModel
import app.base.ui.BaseActivity
import app.base.ui.BiometricAuthHelper
import app.base.ui.OrderActionListener
import app.base.ui.ProductActionListener
import app.base.ui.sheet.DeleteItemDialog
import app.billing.BillingManager
import app.ui.home.AccountPropertiesObserver
import app.ui.home.AuthClickListener
import app.ui.home.BiometricAuthAction
import app.ui.home.CheckWebHooksCoroutine
import app.ui.home.DialogDismissAction
import app.ui.home.FetchRemoteConfigsCoroutine
import app.ui.home.HomeLoadingObserver
import app.ui.home.HomeViewModel
import app.ui.home.LatestCustomersObserver
import app.ui.home.LatestProductsObserver
import app.ui.home.LatestPurchasesObserver
import app.ui.home.MenuIconToggle
import app.ui.home.NotificationResultObserver
import app.ui.home.OrderOpener
import app.ui.home.RefreshOnSuccessObserver
import app.ui.home.SelectItemAction
import app.ui.home.SelectionClearAction
import app.ui.home.UpdateConfigObserver
import app.ui.home.UpdateFirebaseDataCoroutine
import app.home.list.CustomerAdapter
import app.home.list.OrderAdapter
import app.home.list.ProductAdapter
import app.home.list.ReviewAdapter
import app.order.ui.OrderViewModel
import app.product.handlers.ProductViewModel
import app.profile.SwitchAccountBottomSheet
import app.di.ui.ActivityActionHolder
import app.di.ui.NavigationClickListener
import app.util.ViewUtils
import app.util.isTrue
import app.util.launchInScope as launchWith
import com.google.android.material.snackbar.Snackbar as SnackbarBuilder
import app.util.itemsSafe
import app.util.runWithShimmers
import unnamed.MainMenuClickListener
import unnamed.MainMenuClickListener2
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.persistence.prefs.AppPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements both listener interfaces so the order and product adapters can report taps and long
 * presses back to this activity, which passes itself to them as the listener.
 */
class MainActivity : BaseActivity(R.layout.activity_main),
    OrderActionListener,
    ProductActionListener {

    /**
     * Koin's viewModel delegate creates each ViewModel lazily on first access and keeps it in this
     * activity's ViewModelStore, so it survives configuration changes.
     */
    val homeViewModel by viewModel<HomeViewModel>()
    val orderViewModel by viewModel<OrderViewModel>()
    val settingsViewModel by viewModel<ProductViewModel>()
    /**
     * This AccountViewModel is used only to open the product edit page from onProductTapped.
     */
    private val productNavigator by viewModel<AccountViewModel>()
    /**
     * inject resolves the Koin singletons lazily, on first use.
     */
    val billingManager by inject<BillingManager>()
    val authManager by inject<BiometricAuthHelper>()

    /**
     * Built once in onCreate and reused; it stays null until then, so a show attempted earlier is
     * silently skipped by the safe call.
     */
    private var errorSnackbar: SnackbarBuilder? = null

    /**
     * Set to true after the first show, so later failures skip the snackbar until something clears
     * it from outside.
     */
    var errorSnackbarShown = false
    /**
     * Holds the last delete dialog shown, so the deleteResult observer can dismiss it once the
     * deletion finishes.
     */
    var activeDialog: DeleteItemDialog? = null
    private var loadingFlag = false
    var navigationClickListener: NavigationClickListener? = null
    var menuOpen = false

    /**
     * These adapters are assigned late in onCreate, after the observers are registered. That still
     * works because LiveData delivers values only once the activity is STARTED, which happens
     * after onCreate returns.
     */
    internal lateinit var customerAdapter: CustomerAdapter
    internal lateinit var productAdapter: ProductAdapter
    internal lateinit var purchaseAdapter: OrderAdapter
    lateinit var reviewAdapter: ReviewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each observer receives this activity and reaches the adapters and views through it.
        // Registering with the activity as owner removes the observers automatically when it is
        // destroyed.
        homeViewModel.accountLiveData.observe(
            this@MainActivity, 
            AccountPropertiesObserver(this@MainActivity)
        )

        homeViewModel.webHookResult.observe(
            this@MainActivity, 
            NotificationResultObserver(this@MainActivity)
        )

        homeViewModel.customers.observe(
            this@MainActivity, 
            LatestCustomersObserver(this@MainActivity)
        )

        homeViewModel.orders.observe(
            this@MainActivity, 
            LatestPurchasesObserver(this@MainActivity)
        )

        homeViewModel.products.observe(
            this@MainActivity, 
            LatestProductsObserver(this@MainActivity)
        )

        // Reviews go to HomeLoadingObserver instead of a Latest…Observer like the three lists
        // above.
        homeViewModel.reviews.observe(
            this@MainActivity, 
            HomeLoadingObserver(this@MainActivity)
        )
        homeViewModel.remoteConfigs.observe(
            this@MainActivity, 
            UpdateConfigObserver(this@MainActivity)
        )

        // Both a deletion and a status change reload the dashboard instead of editing single rows;
        // a deletion also closes its dialog.
        orderViewModel.deleteResult.observe(this@MainActivity) { activeDialog?.dismiss(); refreshDashboard() }
        orderViewModel.statusUpdate.observe(this@MainActivity) { refreshDashboard() }

        // RefreshOnSuccessObserver reacts to a product update made through settingsViewModel.
        settingsViewModel.updatedProductLiveData.observe(
            this@MainActivity, 
            RefreshOnSuccessObserver(this@MainActivity)
        )

        // The listener keeps a reference to the refresh layout, which is the same view used for
        // the background, swipe-to-refresh and stopRefreshing below.
        navigationClickListener = NavigationClickListener(
            this@MainActivity,
            findViewById<SwipeRefreshLayout>(ViewIds.nsv_main_activity)
        )

        setSupportActionBar(findViewById(ViewIds.ab_main_activity))
        // The toolbar's navigation icon opens and closes the backdrop menu.
        findViewById<Toolbar>(ViewIds.ab_main_activity)?.apply {
            title = "What's new"
            setNavigationOnClickListener(MainMenuClickListener2(0, this@MainActivity))
        }

        // The background drawable is applied only on API 23 and above; older devices keep the
        // layout's own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<SwipeRefreshLayout>(ViewIds.nsv_main_activity)
                .setBackgroundResource(R.drawable.sh_background)
        }

        // Each backdrop entry builds a MainMenuClickListener2 with a fixed index and forwards the
        // click. The index chooses the entry's action, with 0 reserved for the toolbar toggle
        // above.
        findViewById<TextView>(ViewIds.bd_profile_main_activity).setOnClickListener {
            MainMenuClickListener2(3, this@MainActivity).onClick(it)
        }
        findViewById<TextView>(ViewIds.bd_tags_main_activity).setOnClickListener {
            MainMenuClickListener2(4, this@MainActivity).onClick(it)
        }
        findViewById<TextView>(ViewIds.bd_products_main_activity).setOnClickListener {
            MainMenuClickListener2(5, this@MainActivity).onClick(it)
        }
        findViewById<TextView>(ViewIds.bd_reviews_main_activity).setOnClickListener {
            MainMenuClickListener2(6, this@MainActivity).onClick(it)
        }
        findViewById<TextView>(ViewIds.bd_customers_main_activity).setOnClickListener {
            MainMenuClickListener2(7, this@MainActivity).onClick(it)
        }
        findViewById<TextView>(ViewIds.bd_categories_main_activity).setOnClickListener {
            MainMenuClickListener2(8, this@MainActivity).onClick(it)
        }
        findViewById<TextView>(ViewIds.bd_orders_main_activity).setOnClickListener {
            MainMenuClickListener2(9, this@MainActivity).onClick(it)
        }
        findViewById<TextView>(ViewIds.bd_reports_main_activity).setOnClickListener {
            MainMenuClickListener2(10, this@MainActivity).onClick(it)
        }

        findViewById<TextView>(ViewIds.bd_coupons_main_activity).setOnClickListener {
            MainMenuClickListener2(1, this@MainActivity).onClick(it)
        }
        findViewById<TextView>(ViewIds.bd_settings_main_activity).setOnClickListener {
            MainMenuClickListener2(2, this@MainActivity).onClick(it)
        }

        // Initialize Authenticator
        authManager.initialize(this@MainActivity)

        // Open order if coming from notifications
        val orderId = intent?.getIntExtra("ExtraOrderNotificationId", -1)
        // getIntExtra returns -1 when the extra is missing, and the safe call yields null without
        // an intent, so either case skips opening an order.
        if (orderId != null && orderId != -1) {
            val openOrder = OrderOpener(this@MainActivity, orderId)
            val authenticate = BiometricAuthAction(this@MainActivity, openOrder)

            // The active account is looked up synchronously on the calling thread, and only its
            // presence matters here.
            val askAuth = intent?.getBooleanExtra("ExtraAskForAuthentication", false)
            val account = homeViewModel.accountRepository.dao.getActiveAccountSync() != null

            // Authentication is asked for only when the intent requests it, an account exists and the user turned
            // the fingerprint lock on (as at the app's start); otherwise the order opens at once.
            // The root layout is hidden and the fingerprint layout shown until then. Tapping the
            // animation retries the same action.
            if (askAuth.isTrue() && account.isTrue() && get<AppPreferences>().fingerprint != null) {
                // The dashboard stays hidden behind the fingerprint layout until authentication
                // succeeds.
                ViewUtils.hide(findViewById<FrameLayout>(ViewIds.layoutRoot))
                ViewUtils.show(findViewById<LinearLayout>(ViewIds.layoutFingerprint))
                findViewById<LottieAnimationView>(ViewIds.lavFingerprint).setOnClickListener(AuthClickListener(authenticate))
                authenticate.invoke()
            } else
                openOrder.invoke()
        }

        // The retry action is a DialogDismissAction bound to this activity, and the message text
        // is fixed rather than taken from string resources.
        errorSnackbar = ViewUtils.retrySnackbar(
            activity = this@MainActivity,
            message = "An error happened. Try again",
            actionLabel = getString(R.string.btn_snackbar_retry),
            action = DialogDismissAction(this@MainActivity)
        )

        // Setup swipe-to-refresh
        ViewUtils.setupRefresh(findViewById(ViewIds.nsv_main_activity)) { refreshDashboard() }

        // Tapping a section title forwards to MainMenuClickListener, with indices 0 to 3 for
        // customers, products, purchases and reviews in the order wired here.
        findViewById<FrameLayout>(ViewIds.layoutTitleLatestCustomers).setOnClickListener {
            MainMenuClickListener(0, this@MainActivity).onClick(it)
        }

        findViewById<FrameLayout>(ViewIds.layoutTitleLatestProducts).setOnClickListener {
            MainMenuClickListener(1, this@MainActivity).onClick(it)
        }

        findViewById<FrameLayout>(ViewIds.layoutTitleLatestPurchases).setOnClickListener {
            MainMenuClickListener(2, this@MainActivity).onClick(it)
        }

        findViewById<FrameLayout>(ViewIds.layoutTitleLatestReviews).setOnClickListener {
            MainMenuClickListener(3, this@MainActivity).onClick(it)
        }

        val showBilling = intent.getBooleanExtra("ExtraShowBilling", false)

        // BillingActivity is opened only when the launching intent asks for it and the user is not
        // already premium.
        if (showBilling && !billingManager.isPremium()) {
            Intent(this, BillingActivity::class.java).also {
                startActivity(it)
            }
        }

        // All four lists share the same setup: a vertical LinearLayoutManager and
        // setHasFixedSize(true), which tells RecyclerView that content changes never resize the
        // view itself.
        customerAdapter = CustomerAdapter(this)
        findViewById<RecyclerView>(ViewIds.rv_latest_customers_main_activity).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = customerAdapter
            it.setHasFixedSize(true)
        }

        // Latest purchases
        purchaseAdapter = OrderAdapter(this, this)
        findViewById<RecyclerView>(ViewIds.rv_latest_purchases_main_activity).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = purchaseAdapter
            it.setHasFixedSize(true)
        }

        // Latest products
        productAdapter = ProductAdapter(this, this)
        findViewById<RecyclerView>(ViewIds.rv_latest_products_main_activity).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = productAdapter
            it.setHasFixedSize(true)
        }

        // Latest reviews
        reviewAdapter = ReviewAdapter(this)
        findViewById<RecyclerView>(ViewIds.rv_latest_reviews_main_activity).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = reviewAdapter
            it.setHasFixedSize(true)
        }

        // The first load runs only after all four adapters exist, since the observers write into
        // them.
        refreshDashboard()

        // These three coroutines are launched in homeViewModel's scope, so they outlive
        // configuration changes of this activity. Each wraps the same homeViewModel.
        homeViewModel.launchWith(
            block = UpdateFirebaseDataCoroutine(homeViewModel)
        )

        homeViewModel.launchWith(
            block = FetchRemoteConfigsCoroutine(homeViewModel)
        )

        homeViewModel.launchWith(
            block = CheckWebHooksCoroutine(homeViewModel)
        )

        // ActivityActionHolder.action is a pending action handed over from elsewhere. It runs once
        // against this activity and is then cleared, so a recreated activity does not run it
        // again.
        val ext = ActivityActionHolder.action
        
        if (ext != null) {
            ext(this@MainActivity)
        }

        // Purge last trigger
        ActivityActionHolder.action = null
    }
    
    /**
     * Inflates the backdrop menu that holds the account and search items, then returns the
     * superclass result.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_activity_backdrop, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handled items return true; any other id falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_account -> SwitchAccountBottomSheet().showIn(this@MainActivity)
            R.id.menu_search -> {
                Intent(this@MainActivity, SearchActivity::class.java).also {
                    startActivity(it)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * The subscription check runs on every return to the foreground, including after
     * BillingActivity closes.
     */
    override fun onResume() {
        super.onResume()
        billingManager.checkSubscription()
    }

    /**
     * The edit page is opened through billingManager.runIfPremium rather than directly, and
     * likewise for both delete dialogs below.
     */
    override fun onProductTapped(product: Product) {
        billingManager.runIfPremium(this@MainActivity) {
            productNavigator.openEditPage(this@MainActivity, product.id)
        }
    }

    /**
     * A DeleteItemDialog is built around a SelectionClearAction for this order and kept in
     * activeDialog.
     */
    override fun onOrderSelected(item: Order) {
        billingManager.runIfPremium(this@MainActivity) {
            activeDialog = ViewUtils.createDeleteDialog(this@MainActivity, SelectionClearAction(this@MainActivity, item))
            activeDialog?.showIn(this@MainActivity)
        }
    }

    override fun onProductLongPressed(product: Product) {
        billingManager.runIfPremium(this@MainActivity) {
            activeDialog = ViewUtils.createDeleteDialog(this@MainActivity, SelectItemAction(this@MainActivity, product))
            activeDialog?.showIn(this@MainActivity)
        }
    }

    /**
     * Marks the order "completed" instead of removing it, passing -1 when its id is null. The
     * swipe refresh spinner is stopped at once without waiting for the update.
     */
    override fun onOrderDeleted(item: Order) {
        orderViewModel.updateOrderStatus(item.id ?: -1, "completed")
        ViewUtils.stopRefreshing(findViewById<SwipeRefreshLayout>(ViewIds.nsv_main_activity))
    }

    /**
     * Updates from child screens arrive as parcelable extras: ExtraOrder, ExtraReview and
     * ExtraCustomer. Each one present is applied to its own list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1092 with RESULT_OK reloads the whole dashboard; the extras below are still
        // processed afterwards.
        if (resultCode == Activity.RESULT_OK && requestCode == 1092) {
            refreshDashboard()
        }

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A deleted order is removed; any other order replaces the list item that has the
                // same id.
                val order = data.getParcelableExtra<Order>("ExtraOrder")
                if (order != null) {
                    if (order.deleted == true) {
                        // Order deleted, delete from list
                        try {
                            // The index is found by id but the removal uses equals(), so the two
                            // lookups can match different items.
                            val indexOfOrder = purchaseAdapter.itemsSafe.indexOfFirst { it.id == order.id }
                            purchaseAdapter.itemsSafe.remove(order)
                            purchaseAdapter.notifyItemRemoved(indexOfOrder)
                        } catch (e: Exception) {
                            // The list no longer matches the order; leave it as it is
                        }
                    } else {
                        // Order changed, change list
                        try {
                            // If no item has this id, indexOfFirst returns -1 and the assignment
                            // throws, which the catch absorbs.
                            val indexOfOrder = purchaseAdapter.itemsSafe.indexOfFirst { it.id == order.id }
                            purchaseAdapter.itemsSafe[indexOfOrder] = order
                            purchaseAdapter.notifyItemChanged(indexOfOrder)
                        } catch (e: Exception) {
                            // The order is not in the list; leave it as it is
                        }
                    }
                }
            }

            if (data != null) {
                // Reviews and customers are matched with indexOf/remove, which use equals() on the
                // returned object. Only deletions are applied; edits leave the list unchanged.
                val review = data.getParcelableExtra<Review>("ExtraReview")
                if (review != null && review.deleted == true) {
                    val indexOfReview = reviewAdapter.itemsSafe.indexOf(review)
                    reviewAdapter.itemsSafe.remove(review)
                    reviewAdapter.notifyItemRemoved(indexOfReview)
                }
            }

            if (data != null) {
                val customer = data.getParcelableExtra<Customer>("ExtraCustomer")
                if (customer != null && customer.deleted == true) {
                    val indexOfCustomer = customerAdapter.itemsSafe.indexOf(customer)
                    customerAdapter.itemsSafe.remove(customer)
                    customerAdapter.notifyItemRemoved(indexOfCustomer)
                }
            }
        }
    }

    /** Every failed dashboard request lands here: the error snackbar, at most once. */
    fun handleLoadError() = showErrorSnackbarOnce()

    /**
     * Uses errorSnackbarShown as a one-way latch; errorSnackbar is null until onCreate builds it.
     */
    private fun showErrorSnackbarOnce() {
        if (!errorSnackbarShown) {
            errorSnackbar?.show()
            errorSnackbarShown = true
        }
    }

    /**
     * Both shimmer helpers look up the same four section layouts each time; start and stop are
     * paired by refreshDashboard.
     */
    private fun startShimmers() {
        listOf(
            findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_customers_main_activity),
            findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_products_main_activity),
            findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_purchases_main_activity),
            findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_reviews_main_activity),
        ).forEach { it.startShimmer() }
    }

    private fun stopShimmers() {
        listOf(
            findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_customers_main_activity),
            findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_products_main_activity),
            findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_purchases_main_activity),
            findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_reviews_main_activity),
        ).forEach { it.stopShimmer() }
    }

    /**
     * Scrolling targets wait 400 ms and others run at once. The menu toggle passes
     * false, so it gets no delay.
     */
    private fun scrollToViewDelayed(view: View, scroll: Boolean = true) {
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // for these UI callbacks.
        Handler().postDelayed(MenuIconToggle(this, view), if (scroll) 400L else 0L)
    }

    /**
     * Passes the shimmer start and stop as ViewUtils.runWithShimmers' before and after hooks
     * around loadDashboard; the results arrive through the observers wired in onCreate.
     */
    fun refreshDashboard() {
        ViewUtils.runWithShimmers(
            this,
            doBefore = { startShimmers() },
            doAfter = { stopShimmers() },
            listener = { homeViewModel.loadDashboard() }
        )
    }


    /**
     * Static bridges for listener and observer classes. In highlightMenuItem, infix `and` binds
     * tighter than `!=`, so the test reads (defaults and 2) != 0: defaults 2 forces the 400 ms
     * delay, while defaults 1 with scroll false runs at once.
     */
    companion object {
        /** The update check as UpdateConfigObserver asks for it. */
        @JvmStatic
        fun checkForUpdate(activity: MainActivity, enabled: Boolean) = activity.checkForUpdate(enabled)

        /** MainMenuClickListener2's toggle (id 0): opens or closes the menu at once. */
        @JvmStatic
        fun toggleMenuItem(activity: MainActivity, view: View, scroll: Boolean) = activity.scrollToViewDelayed(view, scroll)

        /** MainMenuClickListener2's entries, after opening their screen: closes the menu with the default delay. */
        @JvmStatic
        fun highlightMenuItem(activity: MainActivity, view: View, scroll: Boolean, defaults: Int) =
            if (defaults and 2 != 0) activity.scrollToViewDelayed(view) else activity.scrollToViewDelayed(view, scroll)
    }
}
