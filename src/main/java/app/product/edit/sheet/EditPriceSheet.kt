/*
 * A bottom sheet for editing a product's regular price, sale price and optional sale date range,
 * built on BaseEditBottomSheet, which is given the product id (or -1 when it has none) and the
 * layout. setupViews fills the fields from the product, wires the sale-date switch and the two
 * date pickers, and adds live sale-price validation. isSubmitEnabled and buildProduct read the
 * current field text back when saving. The two Calendar fields hold the dates picked in this
 * sheet; they limit each other's picker and are the only source of dates in the built product.
 */
package app.product.edit.sheet

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.di.ViewIds
import app.util.addValidation as addOnTextChanged
import app.util.asPrice
import app.util.display
import app.util.formatDate as display
import app.util.hide as hideView
import app.util.parseServer
import app.util.show as showView
import app.product.handlers.ProductCrudViewModel
import app.product.edit.tag.DatePickerFragment
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Date

class EditPriceSheet(
    private val product: Product
) : BaseEditBottomSheet(product.id ?: -1, R.layout.bottom_sheet_product_edit_price) {

    private val priceViewModel by sharedViewModel<ProductCrudViewModel>()

    /**
     * Stay null until the matching picker returns a date; dates prefilled from the product do not
     * set them.
     */
    private var saleFromDate: Calendar? = null
    private var saleToDate: Calendar? = null

    override fun getSaveButton() = requireView().findViewById<CircularProgressButton>(ViewIds.btnUpdate)

    override fun getViewModel() = priceViewModel

    override fun isSubmitEnabled(): Boolean {
        // Text that does not parse, including an empty field, counts as 0.0 here, so a blank
        // regular price with sale "5" gives 5.0 > 0.0 and blocks the save.
        val sale = try {
            requireView().findViewById<TextInputEditText>(ViewIds.etSalePrice).text.toString()
                .toDouble()
        } catch (e: Exception) {
            0.0
        }
        val regular = try {
            requireView().findViewById<TextInputEditText>(ViewIds.etRegularPrice).text.toString()
                .toDouble()
        } catch (e: Exception) {
            0.0
        }
        // Only a sale price strictly above the regular price is rejected; equal prices pass this
        // check.
        if (sale > regular) {
            requireView().findViewById<TextInputLayout>(ViewIds.tilSalePrice).error =
                "Sale price cannot be more than the regular price"
            return false
        }
        return true
    }

    override fun setupViews() {
        super.setupViews()

        requireView().findViewById<SwitchCompat>(ViewIds.switchSaleDate).setOnCheckedChangeListener { _, isChecked ->
            val layout = requireView().findViewById<LinearLayout>(ViewIds.layoutDate)
            if (isChecked) {
                layout.showView()
            } else {
                layout.hideView()
            }
        }

        requireView().findViewById<FrameLayout>(ViewIds.layoutDateFrom).setOnClickListener {
            // The start date can't be before now, and once an end date has been picked the start
            // date can't be after it.
            DatePickerFragment(
                minDate = Date().time,
                maxDate = saleToDate?.timeInMillis,
                initialDate = product.dateOnSaleFrom.parseServer()
            ) {
                // Saving the start date here becomes the lower bound the end-date picker uses.
                saleFromDate = it
                requireView().findViewById<AppCompatTextView>(ViewIds.etDateFrom).text = it.display()
            }.show(childFragmentManager, null)
        }

        requireView().findViewById<FrameLayout>(ViewIds.layoutDateTo).setOnClickListener {
            // With no start date picked yet, the end picker gets a null minimum, and it has no
            // maximum.
            DatePickerFragment(
                minDate = saleFromDate?.timeInMillis,
                initialDate = product.dateOnSaleTo.parseServer()
            ) {
                saleToDate = it
                requireView().findViewById<AppCompatTextView>(ViewIds.etDateTo).text = it.display()
            }.show(childFragmentManager, null)
        }

        // asPrice is called with an empty code, so the field holds the amount without a currency
        // code.
        requireView().findViewById<TextInputEditText>(ViewIds.etRegularPrice).setText(
            product.regularPrice.asPrice(code = "")
        )
        requireView().findViewById<TextInputEditText>(ViewIds.etSalePrice).setText(
            product.salePrice.asPrice(code = "")
        )

        requireView().findViewById<TextInputEditText>(ViewIds.etSalePrice).apply {

            addOnTextChanged(
                layout = requireView().findViewById<TextInputLayout>(ViewIds.tilSalePrice)
            ) {
                // Valid only when the sale price is strictly below the regular price; if either
                // field fails to parse, the lambda returns false.
                try {
                    it.toString().toDouble() < (requireView().findViewById<TextInputEditText>(ViewIds.etRegularPrice).text.toString()
                        .toDouble())
                } catch (e: Exception) {
                    false
                }
            }
        }
        // Both server dates must be present. Checking the switch fires the listener above, which
        // shows the date layout. Only the labels are filled, so buildProduct still sends no dates
        // unless both pickers are used again.
        if (product.dateOnSaleTo != null && product.dateOnSaleFrom != null) {
            requireView().findViewById<SwitchCompat>(ViewIds.switchSaleDate).apply {
                isChecked = true
                requireView().findViewById<AppCompatTextView>(ViewIds.etDateFrom).text =
                    product.dateOnSaleFrom.display()
                requireView().findViewById<AppCompatTextView>(ViewIds.etDateTo).text =
                    product.dateOnSaleTo.display()
            }
        }
    }

    override fun buildProduct(): Product {
        // The new Product carries only the price fields and, if set, the sale dates, not the other
        // fields of the edited product.
        return Product().also {
            it.regularPrice = requireView().findViewById<TextInputEditText>(ViewIds.etRegularPrice).text.toString()
            it.salePrice = requireView().findViewById<TextInputEditText>(ViewIds.etSalePrice).text.toString()
            // Dates are sent only when the switch is on and both were picked in this sheet; one
            // picked date alone sends neither.
            if (requireView().findViewById<SwitchCompat>(ViewIds.switchSaleDate).isChecked && saleFromDate != null && saleToDate != null) {
                it.dateOnSaleFrom = saleFromDate!!.display()
                it.dateOnSaleTo = saleToDate!!.display()
            }
        }
    }
}
