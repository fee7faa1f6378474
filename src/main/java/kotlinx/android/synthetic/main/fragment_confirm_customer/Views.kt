/*
 * Maps the customer confirmation fragment's views onto typed Fragment extension properties: a
 * profile image, five customer detail fields, eleven billing fields, nine shipping fields and
 * three edit sections. Each property calls requireView() and then findViewById on every read, so
 * all reads must happen while the fragment's view exists; reads before or after that throw
 * IllegalStateException. No view is cached, so after the view is recreated the same property
 * returns the new widget.
 */
package kotlinx.android.synthetic.main.fragment_confirm_customer

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.fentadex.woocommerceapp.R

/* The views of fragment_confirm_customer that ConfirmCustomerFragment read by name. */

val Fragment.iv_profile_customer: AppCompatImageView get() = requireView().findViewById(R.id.iv_profile_customer)
/**
 * Every text getter here is typed AppCompatTextView, so each matching view must be an
 * AppCompatTextView instance at run time or the cast fails on read.
 */
val Fragment.tv_info_first_name_info_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_first_name_info_customer)
val Fragment.tv_info_last_name_info_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_last_name_info_customer)
val Fragment.tv_info_username_info_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_username_info_customer)
val Fragment.tv_info_email_info_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_email_info_customer)
val Fragment.tv_info_date_created_info_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_date_created_info_customer)
/**
 * The billing block starts with an id ending in _billing_product, while the rest end in
 * _billing_customer. The property names mirror the ids exactly, so renaming either side means
 * renaming both.
 */
val Fragment.tv_info_first_name_billing_product: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_first_name_billing_product)
val Fragment.tv_info_last_name_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_last_name_billing_customer)
val Fragment.tv_info_company_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_company_billing_customer)
val Fragment.tv_info_address1_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_address1_billing_customer)
val Fragment.tv_info_address2_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_address2_billing_customer)
val Fragment.tv_info_city_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_city_billing_customer)
val Fragment.tv_info_postcode_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_postcode_billing_customer)
val Fragment.tv_info_country_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_country_billing_customer)
val Fragment.tv_info_state_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_state_billing_customer)
val Fragment.tv_info_email_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_email_billing_customer)
val Fragment.tv_info_phone_billing_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_phone_billing_customer)
/**
 * The shipping block lists nine fields and has no email or phone getters, both of which the
 * billing block has.
 */
val Fragment.tv_info_first_name_shipping_product: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_first_name_shipping_product)
val Fragment.tv_info_last_name_shipping_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_last_name_shipping_customer)
val Fragment.tv_info_company_shipping_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_company_shipping_customer)
val Fragment.tv_info_address1_shipping_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_address1_shipping_customer)
val Fragment.tv_info_address2_shipping_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_address2_shipping_customer)
val Fragment.tv_info_city_shipping_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_city_shipping_customer)
val Fragment.tv_info_postcode_shipping_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_postcode_shipping_customer)
val Fragment.tv_info_country_shipping_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_country_shipping_customer)
val Fragment.tv_info_state_shipping_customer: AppCompatTextView get() = requireView().findViewById(R.id.tv_info_state_shipping_customer)
/**
 * The three FrameLayout edit sections are returned with no listener attached, and wiring them up
 * is left to the callers.
 */
val Fragment.layoutEditInfo: FrameLayout get() = requireView().findViewById(R.id.layoutEditInfo)
val Fragment.layoutEditShipping: FrameLayout get() = requireView().findViewById(R.id.layoutEditShipping)
val Fragment.layoutEditBilling: FrameLayout get() = requireView().findViewById(R.id.layoutEditBilling)
