/*
 * Shows one store order in detail and lets the user add notes, change its status, edit billing or
 * shipping, and delete it. The order either is fetched through OrderViewModel from an ID in the
 * launching intent, or is passed whole as a parcelable extra. setupOrder then fills every section
 * and wires the edit buttons. Results of fetches, note adds, status updates and deletes come back
 * through LiveData observers registered in onCreate, each built with this activity. The note and
 * status dialogs call back into the listener methods here, which check for a connection first and
 * offer a retry snackbar when offline. orderId and order are the shared state these paths read and
 * replace.
 */
package com.fentadex.woocommerceapp.ui.order

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.facebook.shimmer.ShimmerFrameLayout
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.Order
import app.base.ui.BaseActivity
import com.fentadex.woocommerceapp.ui.base.SharedViewModel
import app.base.ui.sheet.AddressDialog
import app.base.ui.sheet.EmailDialog
import com.fentadex.woocommerceapp.ui.base.dialog.LoadingDialog
import app.base.ui.sheet.PhoneDialog
import app.billing.BillingManager as ActionRunner
import app.order.edit.BillingEditSheet
import app.order.edit.OrderEditSheet
import app.order.edit.ShippingEditSheet
import app.di.ui.Currency
import app.util.createLoadingDialog
import app.util.displayCurrency
import app.util.displayMetrics
import app.util.hide as gone
import app.util.hasInternet
import app.util.show
import app.util.retrySnackbar as showSnackbar
import app.util.textOrDash
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment
import com.yalantis.contextmenu.lib.MenuObject
import com.yalantis.contextmenu.lib.MenuParams
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.ui.AccountViewModel
import app.base.ui.sheet.DeleteItemDialog
import app.order.ui.LineItemAdapter as ProductsAdapter
import app.order.ui.OrderActionCallback
import app.order.ui.OrderMenuHandler as OrderMenuItemClickListener
import app.order.ui.OrderNoteAdapter as NotesAdapter
import app.order.ui.OrderNotesObserver
import app.order.ui.OrderResponseObserver
import app.order.ui.OrderResponseObserver2
import app.order.ui.OrderResponseObserver3
import app.order.ui.OrderViewModel
import app.order.ui.addNote as addOrderNotes
import app.util.createDeleteDialog

/**
 * Acts as the listener for the note dialog (onNoteSaved), the status dialog (onStatusChosen) and
 * the order edit sheets (onOrderUpdated).
 */
class OrderActivity : BaseActivity(R.layout.activity_order), NoteDialog.NoteListener, StatusDialog.StatusListener,
    OrderEditSheet.OrderUpdateListener {

    val viewModel: OrderViewModel by viewModel()

    val actionRunner: ActionRunner by inject()

    private val sharedViewModel: SharedViewModel by viewModel()

    /**
     * -1 means no order ID is known. It is set from the intent in onCreate and again from order.id
     * in setupOrder.
     */
    var orderId = -1

    var noteDialog: NoteDialog? = null
    /**
     * Created anew in each setupOrder call, so it carries the status of the order last shown. It
     * stays null until an order has been set up.
     */
    var statusDialog: StatusDialog? = null

    var notesAdapter: NotesAdapter? = null

    var productsAdapter: ProductsAdapter? = null

    /**
     * Assigned in onCreate. onOptionsItemSelected shows it, which relies on the menu item only
     * being reachable after onCreate.
     */
    lateinit var menu: ContextMenuDialogFragment
    var loadingDialog: LoadingDialog? = null

    var order: Order? = null

    /**
     * Holds the Lazy returned by Koin, not the view model itself. The AccountViewModel is created
     * on the first access to its value.
     */
    val accountViewModel = viewModel<AccountViewModel>()

    var deleteDialog: DeleteItemDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are bound to this activity's lifecycle and registered before loadOrder runs at
        // the end of onCreate. Every result of the fetches started here therefore has a receiver.
        viewModel.order.observe(this, OrderResponseObserver2(this))

        viewModel.notes.observe(this, OrderNotesObserver(this))

        viewModel.noteResult.observe(this, OrderResponseObserver3(this))

        viewModel.statusUpdate.observe(this, OrderResponseObserver(this))

        viewModel.deleteResult.observe(this, OrderDeletedObserver(this))

        // Setting the Toolbar
        setupToolbar("Order", findCachedView<Toolbar>(R.id.ab_order))

        // Initializing the RecyclerView
        notesAdapter = NotesAdapter(this)
        findCachedView<RecyclerView?>(R.id.rvOrderNotes)?.apply {
            adapter = notesAdapter
            layoutManager = LinearLayoutManager(this@OrderActivity)
            setHasFixedSize(true)
        }

        // Slides the status edit button in from 130 px to the right over 500 ms, after a 300 ms
        // delay. The update listener looks the view up directly on each frame.
        ValueAnimator.ofFloat(130F, 0F).apply {
            addUpdateListener {
                findViewById<FrameLayout>(R.id.layoutEditNote)?.let { layout ->
                    layout.translationX = it.animatedValue as Float
                }
            }
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = 300
        }.start()

        // Makes the layout visible after the same 300 ms as the animator's start delay, so it
        // appears just as the slide begins.
        findCachedView<FrameLayout>(R.id.layoutEditNote).postDelayed({
            findCachedView<FrameLayout>(R.id.layoutEditNote).show()
        }, 300)

        // Built but not started here. It runs at most once, when the add-note button first comes
        // within reach of the viewport.
        val valueAnimatorAddNote = ValueAnimator.ofFloat(130F, 0F).apply {
            addUpdateListener {
                findViewById<FrameLayout>(R.id.btnAddNote)?.let { button ->
                    button.translationX = it.animatedValue as Float
                }
            }
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }

        // A threshold at 85% of the screen height. For example, on a 2000 px tall screen this is
        // 1700, and the button slides in once its top edge is above y = 1700.
        val scrollAmount = (displayMetrics().heightPixels * 85) / 100

        // Position of the add-note button, shared by the first check and the scroll listener
        var addNoteLocation: IntArray? = null

        // post defers the measurement until after layout, so getLocationOnScreen returns real
        // coordinates. Until then addNoteLocation is null and the scroll listener does nothing.
        // The same array is reused by later scroll checks.
        findCachedView<FrameLayout>(R.id.btnAddNote).post {
            val location = IntArray(2).also { findCachedView<FrameLayout>(R.id.btnAddNote).getLocationOnScreen(it) }
            addNoteLocation = location
            if (location[1] < scrollAmount) valueAnimatorAddNote.start()
        }

        findCachedView<NestedScrollView>(R.id.nsvMain).viewTreeObserver.addOnScrollChangedListener {
            val location = addNoteLocation ?: return@addOnScrollChangedListener
            findCachedView<FrameLayout>(R.id.btnAddNote).getLocationOnScreen(location)
            // The isStarted check keeps scroll events from restarting a slide that is already
            // running, and the fraction (1 once it has run) from replaying a finished one.
            if (location[1] < scrollAmount && !valueAnimatorAddNote.isStarted && valueAnimatorAddNote.animatedFraction == 0F) valueAnimatorAddNote.start()
        }

        // The first entry has an icon but no text. OrderMenuItemClickListener receives the click
        // for each entry.
        val menuList = arrayListOf(
            MenuObject().apply {
                setResourceValue(R.drawable.ic_close)
                textColor = R.color.colorTextContextMenu
                setBgColorValue(ContextCompat.getColor(this@OrderActivity, R.color.colorPrimary))
            },
            MenuObject(getString(R.string.txt_order_advanced_edit)).apply {
                setResourceValue(R.drawable.ic_edit_pen_dark)
                menuTextAppearanceStyle = R.style.MenuText
                textColor = R.color.colorTextContextMenu
                setBgColorValue(ContextCompat.getColor(this@OrderActivity, R.color.colorPrimary))
            },
            MenuObject(getString(R.string.txt_order_menu_delete)).apply {
                setResourceValue(R.drawable.ic_delete_dark)
                menuTextAppearanceStyle = R.style.MenuText
                textColor = R.color.colorTextContextMenu
                setBgColorValue(ContextCompat.getColor(this@OrderActivity, R.color.colorPrimary))
            }
        )

        val menuParams = MenuParams(
            actionBarSize = resources.getDimension(R.dimen.toolbar_height).toInt(),
            menuObjects = menuList,
            isClosableOutside = true
        )

        menu = ContextMenuDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("menuParams", menuParams)
            }
            // The click handler gets both the menu fragment and this activity, so it can dismiss
            // the menu and trigger actions here.
            menuItemClickListener = OrderMenuItemClickListener(this, this@OrderActivity)
        }

        noteDialog = NoteDialog()

        // orderId is taken from ExtraOrderID alone, since the let discards the boolean it reads.
        // It becomes -1 when that extra is absent.
        orderId = intent.getBooleanExtra("ExtraNotification", false).let {
            intent.getIntExtra("ExtraOrderID", -1)
        }

        // With an ID, the order is fetched and shown later. Without one, the parcelable ExtraOrder
        // is shown at once; if it is also missing, setupOrder returns and nothing is filled.
        if (orderId != -1) {
            loadOrder()
        } else {
            order = intent.getParcelableExtra("ExtraOrder")
            setupOrder(order)
        }
    }

    /**
     * Maps view IDs to views for findCachedView.
     */
    private var viewCache = HashMap<Int, View?>()

    // Looks a view up once and keeps it by id
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T {
        // A lookup that returned null is stored as null, which fails this check, so a missing view
        // is searched for again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache[id] = view
        }
        return view as T
    }

    /** The menu's "Delete": asks first, then deletes the order (OrderActionCallback). */
    fun showDeleteDialog() {
        // The dialog is kept in deleteDialog so that other code can reach it after it is shown.
        deleteDialog = createDeleteDialog(this, OrderActionCallback(this)).also { it.showIn(this) }
    }

    fun showLoadingDialog() {
        // The dialog is stored only after it is shown, in loadingDialog, where its callback and
        // other code can find it.
        val dialog = createLoadingDialog(LoadingDialogCallback(this))
        dialog.show(this)
        loadingDialog = dialog
    }

    fun setOrderResult() {
        // Hands the caller whatever order this activity currently holds, under the same ExtraOrder
        // key used to receive one. The result is delivered when the activity finishes.
        setResult(RESULT_OK, Intent().putExtra("ExtraOrder", order))
    }

    fun loadOrder() {
        // Hides the content and shows the spinner. Only setupOrder reverses this, so offline the
        // content stays hidden until a retry succeeds.
        findCachedView<AVLoadingIndicatorView>(R.id.avlOrder).show()

        findCachedView<LinearLayout>(R.id.layoutMain).gone()

        if (hasInternet)
            viewModel.fetchOrder(orderId)
        else {
            findCachedView<AVLoadingIndicatorView>(R.id.avlOrder).gone()
            // The retry action calls loadOrder again, which repeats the connection check, then
            // dismisses this snackbar.
            showSnackbar(getString(R.string.error_internet_not_available), getString(R.string.btn_snackbar_retry)) {
                loadOrder()
                it.dismiss()
            }.show()
        }
    }

    /**
     * Refetches the edited order by the ID the sheet reports and marks the result as OK so the
     * caller learns of the change.
     */
    override fun onOrderUpdated(orderId: Int) {
        viewModel.fetchOrder(orderId)
        setOrderResult()
    }

    fun loadNote(orderId: Int) {
        // Shows and starts the shimmer placeholder while notes load. Offline only the shimmer
        // animation stops; the placeholder stays visible behind the retry snackbar.
        findCachedView<ShimmerFrameLayout?>(R.id.slOrderNote)?.show()

        findCachedView<ShimmerFrameLayout?>(R.id.slOrderNote)?.startShimmer()

        when {
            hasInternet -> viewModel.fetchOrderNotes(orderId)
            else -> {
                findCachedView<ShimmerFrameLayout?>(R.id.slOrderNote)?.stopShimmer()
                showSnackbar(getString(R.string.error_internet_not_available), getString(R.string.btn_snackbar_retry)) {
                    loadNote(orderId)
                    it.dismiss()
                }.show()
            }
        }
    }

    override fun onNoteSaved(note: String, sendCustomerMail: Boolean) {
        when {
            hasInternet -> {
                // Online, the note is sent and the dialog's add button switches to its progress
                // animation. noteResult's observer receives the outcome.
                viewModel.addOrderNotes(orderId, note, sendCustomerMail)
                noteDialog?.view?.findViewById<CircularProgressButton>(R.id.btnAdd)?.startAnimation()
            }
            else -> {
                // also runs even when noteDialog is null, because it applies to the nullable
                // result of dismiss. So offline the snackbar always appears, and its retry reopens
                // the dialog.
                noteDialog?.dismiss().also {
                    showSnackbar(getString(R.string.error_internet_not_available), getString(R.string.btn_snackbar_retry)) {
                        noteDialog?.show(supportFragmentManager)
                        it.dismiss()
                    }.show()
                }
            }
        }
    }

    /**
     * Fills every section from the order and makes it the current one. It can run more than once,
     * so every field, colour and click listener is set on each call rather than only added.
     */
    fun setupOrder(order: Order?) {
        if (order == null) return

        findCachedView<LinearLayout>(R.id.layoutMain).show()
        findCachedView<AVLoadingIndicatorView>(R.id.avlOrder).gone()

        this.order = order

        // A missing ID becomes -1, and the notes section then shows its no-data text instead of
        // loading.
        orderId = order.id ?: -1

        when (order.id != null) {
            true -> loadNote(order.id!!)
            false -> {
                findCachedView<ShimmerFrameLayout?>(R.id.slOrderNote)?.gone()
                findCachedView<AppCompatTextView?>(R.id.tvOrderNoteNoData)?.show()
            }
        }

        findViewById<AppCompatTextView>(R.id.tv_info_number_info_order).text = order.number.textOrDash()

        findViewById<AppCompatTextView>(R.id.tv_title_status_info_order).text = order.status.textOrDash()

        // The created date is split on "T", and the parts before and after the first T are joined
        // with a space. For example, "xTy" becomes "x y"; text after any second T is dropped.
        findViewById<AppCompatTextView>(R.id.tv_info_status_info_order).text =
            if (order.dateCreated != null) {
                val date = order.dateCreated!!.split("T")

                "${date[0]} ${date[1]}"
            } else "-"

        // The current status is passed so the dialog can start from it.
        StatusDialog().apply {
            arguments = Bundle().apply {
                putString("CurrentStatus", order.status)
            }
            statusDialog = this
        }

        // Each amount is formatted with the order's own currency.
        findViewById<AppCompatTextView>(R.id.tv_info_shipping_payment_order).text =
            displayCurrency(order.shippingTotal, order.currency)

        findViewById<AppCompatTextView>(R.id.tv_info_taxes_payment_order).text =
            displayCurrency(order.totalTax, order.currency)

        findViewById<AppCompatTextView>(R.id.tv_info_order_total_payment_order).text =
            displayCurrency(order.total, order.currency)

        val billing = order.billing

        if (billing != null) {
            findViewById<AppCompatTextView>(R.id.tv_info_first_name_billing_order).text = billing.firstName.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_last_name_billing_order).text = billing.lastName.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_company_billing_order).text = billing.company.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_city_billing_order).text = billing.city.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_postcode_billing_order).text = billing.postcode.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_country_billing_order).text = billing.country.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_state_billing_order).text = billing.state.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_email_billing_order).text = billing.email.textOrDash()

            // The dialog receives the raw email, which may be null even though the label shows a
            // dash.
            findViewById<AppCompatTextView>(R.id.tv_info_email_billing_order).setOnClickListener {
                EmailDialog().apply {
                    arguments = Bundle().apply {
                        putString("ArgEmail", billing.email)
                    }
                }.show(supportFragmentManager, null)
            }

            findViewById<AppCompatTextView>(R.id.tv_info_phone_billing_order).text = billing.phone.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_phone_billing_order).setOnClickListener {
                PhoneDialog().apply {
                    arguments = Bundle().apply {
                        putString("ArgPhone", billing.phone)
                    }
                }.show(supportFragmentManager, null)
            }

            // A present address shows as a link that opens the dialog; a missing one as a dash in
            // colorText1 that opens nothing. Both are set each time, as an edit sets the order up again.
            if (billing.address1.isNullOrEmpty().not()) {
                findViewById<AppCompatTextView>(R.id.tv_info_address1_billing_order).text = getString(R.string.txt_order_show_address)
                findViewById<AppCompatTextView>(R.id.tv_info_address1_billing_order).setTextColor(ContextCompat.getColor(this, R.color.colorOrderLink))
                findViewById<AppCompatTextView>(R.id.tv_info_address1_billing_order).setOnClickListener {
                    AddressDialog.newInstance(billing.address1.orEmpty()).show(supportFragmentManager, null)
                }
            } else {
                findViewById<AppCompatTextView>(R.id.tv_info_address1_billing_order).text = "-"
                findViewById<AppCompatTextView>(R.id.tv_info_address1_billing_order).setTextColor(ContextCompat.getColor(this, R.color.colorText1))
                findViewById<AppCompatTextView>(R.id.tv_info_address1_billing_order).setOnClickListener(null)
            }

            if (billing.address2.isNullOrEmpty().not()) {
                findViewById<AppCompatTextView>(R.id.tv_info_address2_billing_order).text = getString(R.string.txt_order_show_address)
                findViewById<AppCompatTextView>(R.id.tv_info_address2_billing_order).setTextColor(ContextCompat.getColor(this, R.color.colorOrderLink))
                findViewById<AppCompatTextView>(R.id.tv_info_address2_billing_order).setOnClickListener {
                    AddressDialog.newInstance(billing.address2.orEmpty()).show(supportFragmentManager, null)
                }
            } else {
                findViewById<AppCompatTextView>(R.id.tv_info_address2_billing_order).text = "-"
                findViewById<AppCompatTextView>(R.id.tv_info_address2_billing_order).setTextColor(ContextCompat.getColor(this, R.color.colorText1))
                findViewById<AppCompatTextView>(R.id.tv_info_address2_billing_order).setOnClickListener(null)
            }
        }

        val shipping = order.shipping

        // Shipping has the same fields as billing except email and phone, and the address rows
        // follow the same link-or-dash rule.
        if (shipping != null) {
            findViewById<AppCompatTextView>(R.id.tv_info_first_name_shipping_order).text = shipping.firstName.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_last_name_shipping_order).text = shipping.lastName.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_company_shipping_order).text = shipping.company.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_city_shipping_order).text = shipping.city.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_postcode_shipping_order).text = shipping.postcode.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_country_shipping_order).text = shipping.country.textOrDash()

            findViewById<AppCompatTextView>(R.id.tv_info_state_shipping_order).text = shipping.state.textOrDash()

            if (shipping.address1.isNullOrEmpty().not()) {
                findViewById<AppCompatTextView>(R.id.tv_info_address1_shipping_order).text = getString(R.string.txt_order_show_address)
                findViewById<AppCompatTextView>(R.id.tv_info_address1_shipping_order).setTextColor(ContextCompat.getColor(this, R.color.colorOrderLink))
                findViewById<AppCompatTextView>(R.id.tv_info_address1_shipping_order).setOnClickListener {
                    AddressDialog.newInstance(shipping.address1.orEmpty()).show(supportFragmentManager, null)
                }
            } else {
                findViewById<AppCompatTextView>(R.id.tv_info_address1_shipping_order).text = "-"
                findViewById<AppCompatTextView>(R.id.tv_info_address1_shipping_order).setTextColor(ContextCompat.getColor(this, R.color.colorText1))
                findViewById<AppCompatTextView>(R.id.tv_info_address1_shipping_order).setOnClickListener(null)
            }

            if (shipping.address2.isNullOrEmpty().not()) {
                findViewById<AppCompatTextView>(R.id.tv_info_address2_shipping_order).text = getString(R.string.txt_order_show_address)
                findViewById<AppCompatTextView>(R.id.tv_info_address2_shipping_order).setTextColor(ContextCompat.getColor(this, R.color.colorOrderLink))
                findViewById<AppCompatTextView>(R.id.tv_info_address2_shipping_order).setOnClickListener {
                    AddressDialog.newInstance(shipping.address2.orEmpty()).show(supportFragmentManager, null)
                }
            } else {
                findViewById<AppCompatTextView>(R.id.tv_info_address2_shipping_order).text = "-"
                findViewById<AppCompatTextView>(R.id.tv_info_address2_shipping_order).setTextColor(ContextCompat.getColor(this, R.color.colorText1))
                findViewById<AppCompatTextView>(R.id.tv_info_address2_shipping_order).setOnClickListener(null)
            }
        }

        // The add-note and edit-status click handlers are only attached here, so they do nothing
        // until an order has been set up.
        findCachedView<FrameLayout?>(R.id.btnAddNote)?.setOnClickListener {
            noteDialog?.show(supportFragmentManager)
        }

        findCachedView<FrameLayout?>(R.id.layoutEditNote)?.setOnClickListener {
            statusDialog?.show(supportFragmentManager)
        }

        // The sheet opens only inside the callback passed to actionRunner.runIfPremium. The sheet
        // receives the order captured in this setup call.
        findCachedView<FrameLayout>(R.id.btnEditBilling).setOnClickListener {
            actionRunner.runIfPremium(this) {
                BillingEditSheet(order).show(this@OrderActivity)
            }
        }

        findCachedView<FrameLayout>(R.id.btnEditShipping).setOnClickListener {
            actionRunner.runIfPremium(this) {
                ShippingEditSheet(order).show(this@OrderActivity)
            }
        }

        // Picks the first Currency entry whose code equals the order's currency. It falls back to
        // UNITED_STATES when there is no match or the currency is null.
        val currencyUnit = Currency.values().firstOrNull { it.code == order.currency } ?: Currency.UNITED_STATES

        val lineItems = order.lineItems
        // A new adapter is made and attached on each setup, so line items from an earlier order or
        // an earlier fetch do not pile up in the list.
        productsAdapter = ProductsAdapter(this, currencyUnit).also { adapter ->
            findCachedView<RecyclerView>(R.id.rv_product_list_product_order).apply {
                layoutManager = LinearLayoutManager(this@OrderActivity)
                this.adapter = adapter
                setHasFixedSize(true)
            }
        }

        // Items are added only when present. An empty order leaves the new adapter empty and shows
        // the no-data text instead.
        if (lineItems.isNotEmpty()) {
            productsAdapter?.let { adapter ->
                adapter.items.addAll(lineItems)
                adapter.notifyDataSetChanged()
            }
            findCachedView<AppCompatTextView>(R.id.tvListProductNoData).gone()
        } else {
            findCachedView<AppCompatTextView>(R.id.tvListProductNoData).show()
        }
    }

    override fun onStatusChosen(status: String) {
        when {
            hasInternet -> {
                // The chosen label is lowercased and its spaces become hyphens before being sent.
                // For example, "On Hold" becomes "on-hold". statusUpdate's observer receives the
                // outcome.
                viewModel.updateOrderStatus(orderId, status.lowercase().replace(" ", "-"))
                statusDialog?.view?.findViewById<CircularProgressButton>(R.id.btnUpdate)?.startAnimation()
            }
            else -> {
                // This follows the same offline path as onNoteSaved: the snackbar appears even if
                // statusDialog is null, and its retry reopens the status dialog.
                statusDialog?.dismiss().also {
                    showSnackbar(getString(R.string.error_internet_not_available), getString(R.string.btn_snackbar_retry)) {
                        statusDialog?.show(supportFragmentManager)
                        it.dismiss()
                    }.show()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.option_dots, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The overflow item opens the context menu built in onCreate instead of a standard
            // options menu.
            R.id.menu_global_options -> {
                menu.show(supportFragmentManager, null)

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
