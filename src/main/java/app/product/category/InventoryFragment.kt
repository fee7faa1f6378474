/*
 * Pricing and inventory form whose values are copied into the shared view model's addProductItem.
 * As a BiometricActionListener, isEnrolled reports whether any price, SKU or stock input is set,
 * isSupported checks the sale price against the regular price, and startAuthentication writes the
 * fields. Date rows open pickers that fill dateFrom and dateTo, and switches toggle sections
 * through VisibilityToggleListener. onViewCreated must run before startAuthentication because it
 * creates spinnerAdapter.
 */
package app.product.category

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.base.ui.BiometricActionListener
import app.di.ViewIds
import app.util.addValidation
import app.util.formatDate
import app.util.isTrue as safe
import unnamed.VisibilityToggleListener
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.product.handlers.ProductCrudViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fentadex.woocommerceapp.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar

class InventoryFragment : Fragment(R.layout.fragment_inventory), BiometricActionListener {

    /**
     * Activity-scoped, so the values written to addProductItem land in the same instance the
     * activity's other fragments use.
     */
    private val viewModel by sharedViewModel<ProductCrudViewModel>()

    /**
     * Created in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var spinnerAdapter: PairSpinnerAdapter

    /**
     * Filled by the date picker callbacks and null until a date is picked; startAuthentication
     * copies the two only when both are set.
     */
    var dateFrom: Calendar? = null
    var dateTo: Calendar? = null

    /**
     * True if the regular price, sale price or SKU has text, or if the manage stock switch is on.
     * Each chain yields null once the view is gone, and safe() turns that into a Boolean.
     */
    override fun isEnrolled(): Boolean =
        view?.findViewById<TextInputEditText>(ViewIds.etRegularPrice)?.text?.toString()?.isNotEmpty()
            .safe() ||
                view?.findViewById<TextInputEditText>(ViewIds.etSalePrice)?.text?.toString()?.isNotEmpty()
                    .safe() ||
                view?.findViewById<TextInputEditText>(ViewIds.etSKU)?.text?.toString()?.isNotEmpty()
                    .safe() ||
                view?.findViewById<SwitchCompat>(ViewIds.switchManageStock)?.isChecked.safe()

    override fun isSupported(): Boolean {

        // A price that fails to parse stays 0.0. For example, sale "12.5" with an empty regular
        // price compares 12.5 > 0.0 and fails, while an empty sale price never fails.
        var salePrice = 0.0
        var regularPrice = 0.0

        try {
            salePrice = requireView().findViewById<TextInputEditText>(ViewIds.etSalePrice).text
                .toString().toDouble()
        } catch (ignored: Exception) {
        }

        try {
            regularPrice =
                requireView().findViewById<TextInputEditText>(ViewIds.etRegularPrice).text
                    .toString().toDouble()
        } catch (ignored: Exception) {
        }

        // Equal prices pass. Only the failing branch touches tilSalePrice's error.
        return if (salePrice > regularPrice) {
            requireView().findViewById<TextInputLayout>(ViewIds.tilSalePrice)
                .error = "Sale price cannot be more than the regular price"
            false
        } else {
            true
        }


    }

    /**
     * Needs the view to exist, because requireView throws otherwise. Prices and SKU are copied as
     * raw text with no parsing.
     */
    override fun startAuthentication() {

        viewModel.addProductItem.apply {

            regularPrice = requireView().findViewById<TextInputEditText>(ViewIds.etRegularPrice).text
                .toString()
            salePrice = requireView().findViewById<TextInputEditText>(ViewIds.etSalePrice).text
                .toString()

            // Sale dates are written only when the switch is on and both dates are picked;
            // otherwise any earlier values in addProductItem stay.
            if (requireView().findViewById<SwitchCompat>(ViewIds.switchSaleDate).isChecked) {
                if (dateFrom != null && dateTo != null) {
                    dateOnSaleFrom = dateFrom?.formatDate()
                    dateOnSaleTo = dateTo?.formatDate()
                }
            }

            sku = requireView().findViewById<TextInputEditText>(ViewIds.etSKU).text.toString()
            // manageStock is only ever set to true here. If the quantity is empty or not an
            // integer, for example "3.5", toInt throws and stockQuantity keeps its earlier value.
            if (requireView().findViewById<SwitchCompat>(ViewIds.switchManageStock).isChecked) {
                manageStock = true
                try {
                    stockQuantity = requireView().findViewById<TextInputEditText>(ViewIds.etQuantity)
                        .text.toString().toInt()
                } catch (ignored: Exception) {
                }
            }

            // Maps the spinner position to the adapter's pair and stores its value ("no", "notify"
            // or "yes"). If getItem returns null, backorders is left unchanged.
            spinnerAdapter.getItem(
                requireView().findViewById<Spinner>(ViewIds.spBackOrder).selectedItemPosition
            )?.let { backorders = it.value }
            soldIndividually =
                requireView().findViewById<SwitchCompat>(ViewIds.switchLimitOrder).isChecked


        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0 marks the sale date switch and 1 the manage stock switch for
        // VisibilityToggleListener.
        requireView().findViewById<SwitchCompat>(ViewIds.switchSaleDate)
            .setOnCheckedChangeListener(
                VisibilityToggleListener(0, this)
            )

        requireView().findViewById<SwitchCompat>(ViewIds.switchManageStock)
            .setOnCheckedChangeListener(
                VisibilityToggleListener(1, this)
            )

        // The start row uses DateFromClickListener, which passes dateTo to its picker, while the
        // end row has its own listener.
        requireView().findViewById<FrameLayout>(ViewIds.layoutDateFrom)
            .setOnClickListener(
                DateFromClickListener(
                    this
                )
            )

        requireView().findViewById<FrameLayout>(ViewIds.layoutDateTo)
            .setOnClickListener(
                DateClickListener(
                    this
                )
            )

        // Validates the sale price as it is typed, and PriceValidator gets the fragment for access
        // to the other fields.
        requireView().findViewById<TextInputEditText>(ViewIds.etSalePrice).addValidation(
            requireView().findViewById(ViewIds.tilSalePrice), PriceValidator(this)
        )


        // The order fixes the positions: 0 is "no", 1 is "notify" and 2 is "yes". The first string
        // is shown and the second is stored.
        spinnerAdapter = PairSpinnerAdapter(
            requireContext(), arrayListOf(
                PairSpinner("No", "no"), PairSpinner("Notify", "notify"), PairSpinner("Yes", "yes")
            )
        )

        requireView().findViewById<Spinner>(ViewIds.spBackOrder).apply {
            adapter = spinnerAdapter
            // The selection is read only in startAuthentication, through selectedItemPosition.
            onItemSelectedListener = NoOpItemSelectedListener()
        }
    }

    /** The view with [id] (the name the screen's actions call it by). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
