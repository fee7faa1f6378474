/*
 * Form for creating a coupon from a code, an amount and a discount type. onCreate attaches live
 * validators to the two text fields, fills the discount-type spinner with label/value pairs, wires
 * the update button and observes the view model's coupon result. validateForm checks the fields in
 * order and sets an error on the first one that fails. Only when every check passes does it show a
 * save dialog: saving starts the button's progress animation and runs CouponSaveAction, while
 * cancelling or dismissing reverts the button and restores its tint.
 */
package com.fentadex.woocommerceapp.ui.coupon

import android.os.Bundle
import android.widget.Spinner
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.di.ViewIds
import app.base.ui.BaseActivity
import app.coupon.ui.AddCouponAmountValidator
import app.coupon.ui.AddCouponClickListener
import app.coupon.ui.AddCouponResultObserver
import app.coupon.ui.EditCouponViewModel
import app.coupon.ui.NonEmptyTextFilter
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.util.showSaveDialog
import app.util.validateWith
import com.fentadex.woocommerceapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CouponSaveAction

class AddCouponActivity : BaseActivity(R.layout.activity_add_coupon) {

    val viewModelLazy: EditCouponViewModel by viewModel()

    /** The view [id], for the save actions. */
    fun findCachedView(id: Int): View? = findViewById(id)

    /** Checks the form and, when it is valid, asks before saving. */
    fun validateForm() = validateForm(this)

    /**
     * This is assigned in onCreate. Calling isPercentDiscount before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spinnerAdapter: PairSpinnerAdapter

    fun isPercentDiscount(): Boolean {
        // Compares the selected pair's value, not its label. If getItem returns null, the
        // comparison is false, so the amount is treated as a fixed discount.
        return spinnerAdapter.getItem(findViewById<Spinner>(ViewIds.spDiscountType).selectedItemPosition)?.value == "percent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(getString(R.string.txt_add_coupon_toolbar), findViewById<Toolbar>(ViewIds.toolbar))

        findViewById<TextInputEditText>(ViewIds.etCouponCode)
            .validateWith(findViewById(ViewIds.tilCouponCode), NonEmptyTextFilter)

        findViewById<TextInputEditText>(ViewIds.etAmount)
            .validateWith(findViewById(ViewIds.tilAmount), AddCouponAmountValidator(this))

        // Each pair holds a displayed label and a stored value. Only the value "percent" changes
        // how the amount is validated.
        spinnerAdapter = PairSpinnerAdapter(
            this,
            arrayListOf(
                PairSpinner("Fixed Cart", "fixed_cart"),
                PairSpinner("Fixed Product", "fixed_product"),
                PairSpinner("Percent", "percent")
            )
        )
        findViewById<Spinner>(ViewIds.spDiscountType).adapter = spinnerAdapter

        findViewById<CircularProgressButton>(ViewIds.btnUpdate)
            .setOnClickListener(AddCouponClickListener(this))

        viewModelLazy.couponResultLive.observe(this, AddCouponResultObserver(this))
    }

    companion object {
        @JvmStatic
        fun validateForm(activity: AddCouponActivity) {
            val isFormValid: Boolean
            // The checks stop at the first failure. With an empty code, the amount is not examined
            // and its error is not set.
            if (activity.findViewById<TextInputEditText>(ViewIds.etCouponCode).text.toString().isEmpty()) {
                activity.findViewById<TextInputLayout>(ViewIds.tilCouponCode).error =
                    activity.getString(R.string.txt_coupon_error_invalid_amount)
                isFormValid = false
            } else {
                val amount = activity.findViewById<TextInputEditText>(ViewIds.etAmount).text.toString()
                if (amount.isEmpty()) {
                    activity.findViewById<TextInputLayout>(ViewIds.tilAmount).error =
                        activity.getString(R.string.txt_coupon_error_empty_amount)
                    isFormValid = false
                } else {
                    // Worked examples: with Percent selected, "150" parses to 150.0 and fails
                    // because it is above 100, while "0", "12.5" and "100" pass, since both bounds
                    // are inclusive. With Fixed Cart, "150" passes because the range check applies
                    // only to percent. "abc" parses to null and fails for every type.
                    val value = amount.toDoubleOrNull()
                    if (value != null && (!activity.isPercentDiscount() || (!(value > 100) && !(value < 0)))) {
                        isFormValid = true
                    } else {
                        activity.findViewById<TextInputLayout>(ViewIds.tilAmount).error =
                            activity.getString(R.string.txt_coupon_error_invalid_amount)
                        isFormValid = false
                    }
                }
            }

            // An invalid form stops here, leaving the error messages on their input layouts and
            // showing no dialog.
            if (isFormValid) {
                activity.showSaveDialog(
                    onSave = {
                        activity.findViewById<CircularProgressButton>(ViewIds.btnUpdate)
                            .startAnimation()
                        CouponSaveAction(2, activity).invoke()
                    },
                    onCancel = {
                        activity.findViewById<CircularProgressButton>(ViewIds.btnUpdate).run {
                            // The callback runs after the revert and puts the button tint back to
                            // colorButton1. The dismiss path below does the same.
                            revertAnimation {
                                backgroundTintList =
                                    ContextCompat.getColorStateList(activity, R.color.colorButton1)
                            }
                        }
                    },
                    onDismiss = {
                        activity.findViewById<CircularProgressButton>(ViewIds.btnUpdate).run {
                            revertAnimation {
                                backgroundTintList =
                                    ContextCompat.getColorStateList(activity, R.color.colorButton1)
                            }
                        }
                    }
                )
            }

        }

        @JvmStatic
        fun isActivityPercentDiscount(activity: AddCouponActivity): Boolean {
            // Static form of isPercentDiscount. It needs spinnerAdapter to be set, so it only
            // works once onCreate has run.
            return activity.isPercentDiscount()
        }
    }
}
