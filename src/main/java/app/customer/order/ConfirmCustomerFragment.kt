/*
 * Shows one customer's profile, billing and shipping details, and opens premium-gated edit dialogs
 * for the info, shipping and billing sections. The customer field is filled from outside or by
 * CustomerStateObserver. bindCustomer copies it into the views and uses a dash for absent values.
 * On each resume the fragment binds the current customer and observes CustomerViewModel's
 * saveResult, so a successful save replaces the customer and binds again. The
 * BiometricActionListener methods return fixed answers.
 */
package app.customer.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ui.BiometricActionListener
import app.billing.BillingManager
import app.customer.edit.CustomerBillingDialog as BillingEditDialog
import app.customer.edit.InfoEditDialog
import app.customer.edit.ShippingEditDialog
import app.customer.ui.CustomerViewModel
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import app.util.textOrDash
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_confirm_customer.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmCustomerFragment :
    Fragment(R.layout.fragment_confirm_customer),BiometricActionListener {

    /**
     * Despite its name this holds the injected BillingManager, which is used here only to gate the
     * three edit actions through runIfPremium.
     */
    private val viewModel : BillingManager by inject()

    /**
     * Stays null until it is set by the caller or by CustomerStateObserver; bindCustomer accepts
     * null, but the edit dialogs read it when a click happens.
     */
    var customer : Customer? = null

    val listViewModel: CustomerViewModel by viewModel()



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs on every resume and after each successful save; each call reloads the avatar,
     * overwrites the text views and replaces the three edit click listeners.
     */
    fun bindCustomer() {

        // avatar request with the placeholder drawable
        val request = Picasso.get().load(customer?.avatarUrl)
        request.fit()
        request.centerCrop()
        request.placeholder(R.drawable.ic_place_holder)
        request.into(iv_profile_customer, null)
        tv_info_first_name_info_customer.text = customer?.firstName.textOrDash()
        tv_info_last_name_info_customer.text = customer?.lastName.textOrDash()
        tv_info_username_info_customer.text = customer?.username.textOrDash()
        tv_info_email_info_customer.text = customer?.email.textOrDash()
        // date and time parts are joined with a space instead of "T"
        tv_info_date_created_info_customer.text = customer?.dateCreated?.let{
            it.split("T")[0] + " " + it.split("T")[1]
        } ?: kotlin.run {
            "-"
        }

        // When billing or shipping is null, the matching views keep their previous text instead of
        // showing dashes.
        customer?.billing?.let{
            tv_info_first_name_billing_product.text = it.firstName.textOrDash()
            tv_info_last_name_billing_customer.text = it.lastName.textOrDash()
            tv_info_company_billing_customer.text = it.company.textOrDash()
            tv_info_address1_billing_customer.text = it.address1.textOrDash()
            tv_info_address2_billing_customer.text = it.address2.textOrDash()
            tv_info_city_billing_customer.text = it.city.textOrDash()
            tv_info_postcode_billing_customer.text = it.postcode.textOrDash()
            tv_info_country_billing_customer.text = it.country.textOrDash()
            tv_info_state_billing_customer.text = it.state.textOrDash()

            tv_info_email_billing_customer.text = it.email.textOrDash()
            tv_info_phone_billing_customer.text = it.phone.textOrDash()

        }
        customer?.shipping?.let{
            tv_info_first_name_shipping_product.text = it.firstName.textOrDash()
            tv_info_last_name_shipping_customer.text = it.lastName.textOrDash()
            tv_info_company_shipping_customer.text = it.company.textOrDash()
            tv_info_address1_shipping_customer.text = it.address1.textOrDash()
            tv_info_address2_shipping_customer.text = it.address2.textOrDash()
            tv_info_city_shipping_customer.text = it.city.textOrDash()
            tv_info_postcode_shipping_customer.text = it.postcode.textOrDash()
            tv_info_country_shipping_customer.text = it.country.textOrDash()
            tv_info_state_shipping_customer.text = it.state.textOrDash()

        }

        // Each dialog gets the value that customer holds at click time, not at bind time, so a
        // later save is reflected.
        layoutEditInfo.setOnClickListener {
            viewModel.runIfPremium(requireActivity()) {
                InfoEditDialog(customer!!).showFromManager(childFragmentManager)
            }
        }
        layoutEditShipping.setOnClickListener {
            viewModel.runIfPremium(requireActivity()) {
                ShippingEditDialog(customer!!).showFromManager(childFragmentManager,)
            }

        }
        layoutEditBilling.setOnClickListener {
            viewModel.runIfPremium(requireActivity()) {
                BillingEditDialog(customer!!).showFromManager(childFragmentManager,)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        bindCustomer()
        // The observer is tied to viewLifecycleOwner, so it stops receiving updates once the view
        // is destroyed; a successful save rebinds through CustomerStateObserver.
        listViewModel.saveResult.observe(viewLifecycleOwner, CustomerStateObserver(this) )
    }

    /**
     * The biometric hooks give fixed answers: supported, never enrolled, and starting
     * authentication does nothing.
     */
    override fun isSupported(): Boolean {
        return true
    }

    override fun isEnrolled(): Boolean {
        return false
    }

    override fun startAuthentication() {
    }
}
