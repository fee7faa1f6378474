/*
 * Shows one customer's profile, billing and shipping details, taken from the "ExtraCustomer"
 * Parcelable intent extra, and wires contact and edit actions onto those views. onCreate styles
 * the status bar and toolbar, binds the extra through bindCustomer, then observes the view model's
 * delete and save results. The delete menu item and the three edit panels each go through the
 * billing manager's runIfPremium gate before they open a confirm dialog or an edit dialog. When an
 * edit dialog reports a customer through onCustomerSelected, the activity sets RESULT_OK and
 * starts a fetch of that customer by id. The customer and customerId fields hold whatever
 * bindCustomer last received.
 */
package com.fentadex.woocommerceapp.ui.customer

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.di.ViewIds
import app.base.ui.BaseActivity
import app.base.ui.sheet.DeleteItemDialog
import app.billing.BillingManager
import app.customer.ui.CustomerActivityCallback
import app.customer.ui.CustomerDetailObserver
import app.customer.ui.CustomerResponseObserver
import app.customer.ui.CustomerResultCallback
import app.customer.ui.CustomerViewModel
import app.customer.ui.FetchCustomerCoroutine
import app.customer.edit.BaseCustomerEditDialog
import app.customer.edit.CustomerBillingDialog
import app.customer.edit.InfoEditDialog
import app.customer.edit.ShippingEditDialog
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.ui.common.ImageViewerActivity
import app.util.ViewUtils
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements CustomerSelectionCallback so the edit dialogs opened from bindCustomer can hand the
 * edited customer back to onCustomerSelected.
 */
class CustomerActivity : BaseActivity(R.layout.activity_customer), BaseCustomerEditDialog.CustomerSelectionCallback {

    /**
     * Supplies the deleteResult and saveResult streams observed in onCreate, and is passed to
     * FetchCustomerCoroutine after an edit.
     */
    val viewModel: CustomerViewModel by viewModel()
    /**
     * In this class it is used solely as the runIfPremium gate in front of the delete and edit
     * actions.
     */
    val dialogManager: BillingManager by inject()
    /**
     * Stays -1 until a customer is bound, and is also -1 when the bound customer has a null id.
     */
    var customerId: Int = -1
    /**
     * Null until setupBottomSheet runs; each call replaces it with a newly created dialog.
     */
    var deleteDialog: DeleteItemDialog? = null
    var customer: Customer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent flag is cleared and system bar drawing is enabled because Android
        // applies statusBarColor only under those two window settings.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        setupToolbar(
            title = "",
            toolbar = findViewById<Toolbar>(ViewIds.toolbar),
            colorRes = R.color.colorBackArrowBlack
        )

        // Load customer data
        bindCustomer(intent.getParcelableExtra("ExtraCustomer"))
        // Both observers use this activity as lifecycle owner, so results stop arriving once it is
        // destroyed; they are registered after the first bind.
        viewModel.deleteResult.observe(this, CustomerResponseObserver(this))
        viewModel.saveResult.observe(this, CustomerDetailObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the delete item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.option_activity_customer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_delete -> {
                // The confirm dialog opens only if runIfPremium runs the block, but the click is
                // reported as handled in either case.
                dialogManager.runIfPremium(this) {
                    ViewUtils.showConfirmDialog(this, false, false, null, null, CustomerActivityCallback(this))
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called by an edit dialog after the user saves a change.
     */
    override fun onCustomerSelected(customer: Customer) {
        // Marks the result OK so the screen that started this activity can tell that the customer
        // changed.
        setResult(Activity.RESULT_OK)
        // This local shadows the field; a null id becomes -1, and that -1 is still passed to the
        // fetch.
        val customerId = customer.id ?: -1 // Use a default value if id is null
        ViewUtils.launchInScope(
            viewModel,
            FetchCustomerCoroutine(viewModel, customerId))
    }

    /**
     * Creates a new delete dialog with CustomerResultCallback and shows it immediately.
     */
    fun setupBottomSheet() {
        deleteDialog = ViewUtils.createDeleteDialog(
            this,
            CustomerResultCallback(this)
        )
        deleteDialog?.showIn(this)
    }

    /**
     * A null customer changes nothing: the views, the listeners and both fields keep their
     * previous state.
     */
    fun bindCustomer(customer: Customer?) {
        if (customer != null) {
            this.customer = customer
            customerId = customer.id ?: -1
            // fit() scales the image to the view's measured size, centerCrop() fills it, and the
            // placeholder shows until loading finishes.
            val imgRequest = Picasso.get().load(customer.avatarUrl)
            with(imgRequest) {
                fit()
                centerCrop()
                placeholder(R.drawable.ic_place_holder)
                into(findViewById<AppCompatImageView>(ViewIds.iv_profile_customer), null)
                // The avatar tap opens the image viewer only when avatarUrl is not null.
                findViewById<AppCompatImageView>(ViewIds.iv_profile_customer)?.setOnClickListener(
                    ContactClickListener(
                        ContactIcon.IMAGE,
                        this@CustomerActivity,
                        customer
                    )
                )
            }

            // Bind customer basic info
            findViewById<AppCompatTextView>(ViewIds.tv_info_first_name_info_customer).text = ViewUtils.textOrDash(customer.firstName)
            findViewById<AppCompatTextView>(ViewIds.tv_info_last_name_info_customer).text = ViewUtils.textOrDash(customer.lastName)
            findViewById<AppCompatTextView>(ViewIds.tv_info_username_info_customer).text = ViewUtils.textOrDash(customer.username)
            findViewById<AppCompatTextView>(ViewIds.tv_info_email_info_customer).text = ViewUtils.textOrDash(customer.email)
            // Format dateCreated: Split at "T" and join the first two parts with a space
            val formattedDate = customer.dateCreated?.let { date ->
                val parts = date.split("T")
                "${parts[0]} ${parts[1]}"
            } ?: "-"
            findViewById<AppCompatTextView>(ViewIds.tv_info_date_created_info_customer).text = formattedDate

            // Bind customer billing info
            customer.billing?.let { billing ->
                findViewById<AppCompatTextView>(ViewIds.tv_info_first_name_billing_product).text = ViewUtils.textOrDash(billing.firstName)
                findViewById<AppCompatTextView>(ViewIds.tv_info_last_name_billing_customer).text = ViewUtils.textOrDash(billing.lastName)
                findViewById<AppCompatTextView>(ViewIds.tv_info_company_billing_customer).text = ViewUtils.textOrDash(billing.company)
                findViewById<AppCompatTextView>(ViewIds.tv_info_address1_billing_customer).text = ViewUtils.textOrDash(billing.address1)
                findViewById<AppCompatTextView>(ViewIds.tv_info_address2_billing_customer).text = ViewUtils.textOrDash(billing.address2)
                findViewById<AppCompatTextView>(ViewIds.tv_info_city_billing_customer).text = ViewUtils.textOrDash(billing.city)
                findViewById<AppCompatTextView>(ViewIds.tv_info_postcode_billing_customer).text = ViewUtils.textOrDash(billing.postcode)
                findViewById<AppCompatTextView>(ViewIds.tv_info_country_billing_customer).text = ViewUtils.textOrDash(billing.country)
                findViewById<AppCompatTextView>(ViewIds.tv_info_state_billing_customer).text = ViewUtils.textOrDash(billing.state)
                findViewById<AppCompatTextView>(ViewIds.tv_info_email_billing_customer).text = ViewUtils.textOrDash(billing.email)
                findViewById<AppCompatTextView>(ViewIds.tv_info_phone_billing_customer).text = ViewUtils.textOrDash(billing.phone)
            }

            // Bind customer shipping info
            customer.shipping?.let { shipping ->
                findViewById<AppCompatTextView>(ViewIds.tv_info_first_name_shipping_product).text = ViewUtils.textOrDash(shipping.firstName)
                findViewById<AppCompatTextView>(ViewIds.tv_info_last_name_shipping_customer).text = ViewUtils.textOrDash(shipping.lastName)
                findViewById<AppCompatTextView>(ViewIds.tv_info_company_shipping_customer).text = ViewUtils.textOrDash(shipping.company)
                findViewById<AppCompatTextView>(ViewIds.tv_info_address1_shipping_customer).text = ViewUtils.textOrDash(shipping.address1)
                findViewById<AppCompatTextView>(ViewIds.tv_info_address2_shipping_customer).text = ViewUtils.textOrDash(shipping.address2)
                findViewById<AppCompatTextView>(ViewIds.tv_info_city_shipping_customer).text = ViewUtils.textOrDash(shipping.city)
                findViewById<AppCompatTextView>(ViewIds.tv_info_postcode_shipping_customer).text = ViewUtils.textOrDash(shipping.postcode)
                findViewById<AppCompatTextView>(ViewIds.tv_info_country_shipping_customer).text = ViewUtils.textOrDash(shipping.country)
                findViewById<AppCompatTextView>(ViewIds.tv_info_state_shipping_customer).text = ViewUtils.textOrDash(shipping.state)
            }

            // Set up click listeners
            findViewById<AppCompatImageView>(ViewIds.ivCall).setOnClickListener(ContactClickListener(ContactIcon.CALL, this, customer))
            findViewById<AppCompatImageView>(ViewIds.ivEmail).setOnClickListener(ContactClickListener(ContactIcon.EMAIL, this, customer))

            // Each edit dialog receives the customer captured at this bind; binding again replaces
            // these listeners with ones that hold the new customer.
            findViewById<FrameLayout>(ViewIds.layoutEditInfo).setOnClickListener {
                dialogManager.runIfPremium(this) {
                    val dialog = InfoEditDialog(customer)
                    dialog.showFromManager(supportFragmentManager)
                }
            }
            findViewById<FrameLayout>(ViewIds.layoutEditBilling).setOnClickListener {
                dialogManager.runIfPremium(this) {
                    val dialog = CustomerBillingDialog(customer)
                    dialog.showFromManager(supportFragmentManager)
                }
            }
            findViewById<FrameLayout>(ViewIds.layoutEditShipping).setOnClickListener {
                dialogManager.runIfPremium(this) {
                    val dialog = ShippingEditDialog(customer)
                    dialog.showFromManager(supportFragmentManager)
                }
            }
        }
    }

    // Which contact action a click listener performs
    private enum class ContactIcon { IMAGE, CALL, EMAIL }

    /**
     * Carries the action type and the customer so that one listener class can serve the avatar,
     * call and email views.
     */
    private class ContactClickListener(
        private val icon: ContactIcon,
        private val activity: CustomerActivity,
        private val customer: Customer
    ) : android.view.View.OnClickListener {
        override fun onClick(v: android.view.View) {
            when(icon){
                ContactIcon.CALL -> {
                    val intent = Intent(Intent.ACTION_DIAL)
                    try {
                        // The dialer opens with the billing phone prefilled, for example
                        // "tel:5551234"; any exception is printed, and the user sees nothing.
                        activity.startActivity(intent.setData(Uri.parse("tel:${customer.billing?.phone}")))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                ContactIcon.EMAIL -> {
                    // SENDTO with a bare "mailto:" URI limits the chooser to email apps, and the
                    // recipient goes in EXTRA_EMAIL as a one-element array.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(customer.billing?.email))
                    }
                    try {
                        // When no app can handle the chooser intent, the exception is only
                        // printed.
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.txt_settings_email_intent_title)))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                ContactIcon.IMAGE -> {
                    // When avatarUrl is null, the tap does nothing.
                    customer.avatarUrl?.let {
                        ImageViewerActivity.start(activity, it)
                    }
                }

            }
        }
    }
}
