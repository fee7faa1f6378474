/*
 * Bottom sheet for a product's stock settings: SKU, stock management with quantity, backorder
 * choice and the sold-individually limit. setupViews wires the manage-stock switch to show or hide
 * the quantity field and fills the widgets from the given product; buildProduct reads them into a
 * new Product carrying only these fields. The view model is Koin's activity-shared
 * ProductCrudViewModel, and a missing product id becomes -1.
 */
package app.product.edit.sheet

import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.product.handlers.ProductCrudViewModel
import app.util.hide
import app.util.show
import app.util.textOrDash as textOrEmpty
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProductInventorySheet(private val product: Product) : BaseEditBottomSheet(product.id ?: -1, R.layout.bottom_sheet_product_edit_inventory) {

    /**
     * Set in setupViews and read in buildProduct to map the selected spinner position back to a
     * backorder value.
     */
    private lateinit var spinnerAdapter: PairSpinnerAdapter

    override fun isSubmitEnabled(): Boolean = true

        private val sheetViewModel: ProductCrudViewModel by sharedViewModel()
    override fun getViewModel() = sheetViewModel
    override fun getSaveButton(): CircularProgressButton? =
        view?.findViewById(R.id.btnUpdate)

    override fun setupViews() {
        super.setupViews()
        // Registered before the switch is set from manageStock below, so if that changes the
        // switch's state the quantity box follows; if the state stays the same, the box keeps its
        // layout visibility.
        requireView().findViewById<SwitchCompat>(R.id.switchManageStock).setOnCheckedChangeListener { _, isChecked ->
            val quantityBox = requireView().findViewById<TextInputLayout>(R.id.tilQuantity)
            if (isChecked) quantityBox.show()
            else quantityBox.hide()
        }

        requireView().findViewById<Spinner>(R.id.spBackOrder).let { spinner ->
            spinnerAdapter = PairSpinnerAdapter(requireContext(), backOrderList())
            spinner.adapter = spinnerAdapter
            spinner.setSelection(spinnerAdapter.findPosition(product.backorders))
        }

        requireView().findViewById<TextInputEditText>(R.id.etSKU).setText(product.sku.textOrEmpty(""))
        requireView().findViewById<SwitchCompat>(R.id.switchManageStock).isChecked = product.manageStock ?: false
        requireView().findViewById<SwitchCompat>(R.id.switchLimitOrder).isChecked = product.soldIndividually ?: false
        // With no stored quantity, ?.toString() gives null, which is handed to textOrEmpty.
        requireView().findViewById<TextInputEditText>(R.id.etQuantity).setText(product.stockQuantity?.toString().textOrEmpty(""))
    }

    override fun buildProduct(): Product {
        return Product().also {
            it.sku = requireView().findViewById<TextInputEditText>(R.id.etSKU).text.toString()
            // Stock quantity is set only when the switch is on; otherwise manageStock is false
            // and stockQuantity stays unset.
            if (requireView().findViewById<SwitchCompat>(R.id.switchManageStock).isChecked) {
                it.manageStock = true
                try {
                    // toInt throws on blank, non-numeric or out-of-range text, e.g. "" or "3.5";
                    // the catch then leaves stockQuantity unset while manageStock stays true,
                    // whereas "12" sets 12.
                    it.stockQuantity = requireView().findViewById<TextInputEditText>(R.id.etQuantity).text.toString().toInt()
                } catch (e: Exception) {
                    // no-op
                }
            } else {
                it.manageStock = false
            }

            // A null item from getItem leaves backorders unset.
            spinnerAdapter.getItem(requireView().findViewById<Spinner>(R.id.spBackOrder).selectedItemPosition)?.let { backOrder -> it.backorders = backOrder.value }
            it.soldIndividually = requireView().findViewById<SwitchCompat>(R.id.switchLimitOrder).isChecked
        }
    }

    /**
     * List order sets the spinner positions, e.g. Notify is position 1.
     */
    private fun backOrderList(): ArrayList<PairSpinner> = arrayListOf(
        PairSpinner("No", "no"),
        PairSpinner("Notify", "notify"),
        PairSpinner("Yes", "yes")
    )
}
