/*
 * A bottom-sheet form for editing an existing coupon. onViewCreated fills the discount-type
 * spinner, copies the coupon from the "ExtraCoupon" argument into the fields and attaches
 * validators to the code and amount inputs. The update button runs validateAndSubmit, which checks
 * the code and the amount; if both pass, it shows save, reset and cancel actions built from
 * CouponFormAction. The view model's update result is observed for the lifetime of the view: any
 * result stops the button's loading state, success hands the returned coupon to the host's
 * listener and dismisses the sheet, and a validation request runs the check again.
 */
package app.coupon.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import app.base.ui.sheet.BaseLayoutDialog
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.util.ViewUtils
import app.util.showActions
import app.util.addInputValidator
import app.util.handleResult
import app.util.stopLoading
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.coupon.Coupon
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CouponFormAction

class EditCouponBottomSheet :
    BaseLayoutDialog(R.layout.bottom_sheet_edit_coupon) {

    /**
     * Assigned in onViewCreated, so getDiscount and isPercentDiscount throw if they are called
     * before then.
     */
    lateinit var spinnerAdapter: PairSpinnerAdapter
    /**
     * Set only when the hosting context implements CouponSelectionListener; otherwise nobody hears
     * about a successful update.
     */
    private var listener: CouponSelectionListener? = null
    @JvmField
    var coupon: Coupon? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CouponSelectionListener) {
            listener = context
        }
    }

    /**
     * Obtained lazily from Koin the first time it is accessed.
     */
    val viewModel: EditCouponViewModel by viewModel()

    override fun releaseResources() = Unit

    /** The sheet's view [id], for the form actions; null without a view. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the transparent style to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    private fun getDiscount(): PairSpinner? {
        // Maps the spinner's selected position to its PairSpinner through the adapter, so both the
        // view and spinnerAdapter must already exist.
        val selection = spinnerAdapter.getItem(
            requireView().findViewById<Spinner>(R.id.spDiscountType).selectedItemPosition
        )
        return selection
    }

    private fun isPercentDiscount(): Boolean {
        val selection = getDiscount()
        // Compares the stored value rather than the shown label, and a null selection counts as
        // not percent.
        return selection?.value == "percent"
    }

    /**
     * Checks the code first and the amount only if the code is non-empty, so one run marks at most
     * one field with an error; this method sets errors but does not clear them.
     */
    private fun validateAndSubmit() {
        val isValid: Boolean

        if (requireView().findViewById<TextInputEditText>(R.id.etCouponCode).text.toString().isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.tilCouponCode).error =
                getString(R.string.txt_coupon_error_invalid_amount)
            isValid = false
        } else {
            // Validate Amount
            val inputAmount = requireView().findViewById<TextInputEditText>(R.id.etAmount).text.toString()
            if (inputAmount.isEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.tilAmount).error =
                    getString(R.string.txt_coupon_error_empty_amount)
                isValid = false
            } else {
                val value = inputAmount.toDoubleOrNull()
                if (value == null || (isPercentDiscount() && (value > 100 || value < 0))) {
                    requireView().findViewById<TextInputLayout>(R.id.tilAmount).error =
                        getString(R.string.txt_coupon_error_invalid_amount)
                    isValid = false
                } else {
                    isValid = true
                }
            }
        }

        // Only a valid form reaches showActions; each of the three actions is built with this
        // sheet and its own first argument.
        if (isValid) {
            ViewUtils.showActions(
                requireActivity(),
                onSave = CouponFormAction(0, this),
                onReset = CouponFormAction(1, this),
                onCancel = CouponFormAction(2, this),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spDiscount = requireView().findViewById<Spinner>(R.id.spDiscountType)

        // The order here fixes the spinner positions, and findPosition later maps a coupon's
        // discountType back to one of these entries.
        val discountTypeList = arrayListOf(
            PairSpinner("Fixed Cart", "fixed_cart"),
            PairSpinner("Fixed Product", "fixed_product"),
            PairSpinner("Percent", "percent"),
        )
        // Must be assigned before the argument block below calls findPosition and before any
        // validator calls isPercentDiscount.
        spinnerAdapter = PairSpinnerAdapter(requireContext(), discountTypeList)
        spDiscount.adapter = spinnerAdapter

        //check for coupon
        arguments?.let { bundle ->
            val extraCoupon = bundle.getParcelable<Coupon>("ExtraCoupon")
            if (extraCoupon != null) {
                coupon = extraCoupon
                view.findViewById<TextInputEditText>(R.id.etCouponCode).setText(extraCoupon.code)
                view.findViewById<TextInputEditText>(R.id.etAmount)
                    .setText(extraCoupon.amount)
                view.findViewById<TextInputEditText>(R.id.etMinAmount)
                    .setText(extraCoupon.minAmount)
                view.findViewById<TextInputEditText>(R.id.etMaxAmount)
                    .setText(extraCoupon.maxAmount)

                // Comparing with true turns a null flag into an unchecked switch.
                view.findViewById<SwitchCompat>(R.id.switchIndividualUse).isChecked =
                    extraCoupon.individualUse == true
                view.findViewById<SwitchCompat>(R.id.switchFreeShipping).isChecked =
                    extraCoupon.freeShipping == true
                view.findViewById<SwitchCompat>(R.id.switchExcludeSale).isChecked =
                    extraCoupon.excludeSaleItems == true

                // Runs after the adapter is attached, so the saved discount type can be selected.
                requireView().findViewById<Spinner>(R.id.spDiscountType)
                    .setSelection(spinnerAdapter.findPosition(extraCoupon.discountType))
            }
        }

        // Any non-empty coupon code passes.
        requireView().findViewById<TextInputEditText>(R.id.etCouponCode)
            .addInputValidator(requireView().findViewById<TextInputLayout>(R.id.tilCouponCode)) { text ->
                text.isNotEmpty()
            }

        // Same amount rule as validateAndSubmit, applied to the live text: "" and "x" fail, "100"
        // passes for Percent, and "250" passes only for the fixed types.
        requireView().findViewById<TextInputEditText>(R.id.etAmount)
            .addInputValidator(requireView().findViewById<TextInputLayout>(R.id.tilAmount)) { text ->
                try {
                    val amount = "$text".toDouble()
                    if (isPercentDiscount()) {
                        amount in 0.0..100.0 && text.isNotEmpty()
                    } else {
                        text.isNotEmpty()
                    }
                } catch (e: Exception) {
                    false
                }
            }

        // If the layout has no btnUpdate, no listener is attached and the form cannot be submitted
        // from here.
        requireView().findViewById<CircularProgressButton>(R.id.btnUpdate)?.setOnClickListener {
            validateAndSubmit()
        }

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and attached again when the view is recreated.
        viewModel.updateResultLive.observe(viewLifecycleOwner, Observer { response ->
            if (response.hasResult()) {
                requireView().findViewById<CircularProgressButton>(R.id.btnUpdate)?.stopLoading(requireContext())
            }
            handleResult(response, onResult = {
                listener?.onCouponSelected(response.data)
                dismiss()
            }, onRequestValidation = {
                validateAndSubmit()
            })
        })
    }
}
