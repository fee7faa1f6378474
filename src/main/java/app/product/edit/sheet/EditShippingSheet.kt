/*
 * A bottom sheet for editing a product's weight, dimensions and shipping class. setupViews fills
 * the text fields from the product, starts observing the shared view model's shipping-class result
 * through ShippingStatusObserver, and then asks for the classes. The observer builds the spinner
 * adapter and stores it in statusAdapter, and buildProduct later reads the selected class from
 * that adapter.
 */
package app.product.edit.sheet

import android.widget.Spinner
import app.di.ViewIds
import app.util.asPrice
import app.product.handlers.ProductCrudViewModel
import app.product.edit.tag.PairSpinnerAdapter
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Dimension
import com.fentadex.woocommerceapp.model.products.Product
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EditShippingSheet(
    internal val product: Product
) : BaseEditBottomSheet(product.id ?: -1, R.layout.bottom_sheet_product_edit_shipping) {

    /**
     * Set by ShippingStatusObserver once classes arrive; it stays null when loading fails or
     * returns no classes.
     */
    internal var statusAdapter: PairSpinnerAdapter? = null

    override fun getSaveButton(): CircularProgressButton = requireView().findViewById(ViewIds.btnUpdate)

    override fun getViewModel(): ProductCrudViewModel = shippingViewModel

    override fun setupViews() {
        super.setupViews()
        // The observer is tied to the view lifecycle and is registered before the fetch below.
        shippingViewModel.shippingClassesResult.observe(viewLifecycleOwner, ShippingStatusObserver(this))
        requireView().findViewById<TextInputEditText>(ViewIds.etWeight).setText(
            product.weight.asPrice(code = "")
        )
        // The dimension fields are filled only when the product has a Dimension object; otherwise
        // they keep their layout defaults.
        product.dimensions?.let {
            requireView().findViewById<TextInputEditText>(ViewIds.etHeight).setText(
                it.height.asPrice(code = "")
            )
            requireView().findViewById<TextInputEditText>(ViewIds.etWidth).setText(
                it.width.asPrice(code = "")
            )
            requireView().findViewById<TextInputEditText>(ViewIds.etLength).setText(
                it.length.asPrice(code = "")
            )
        }
        shippingViewModel.fetchShippingClass()
    }

    override fun buildProduct(): Product = Product().also {
        // A null adapter means no class list was loaded, so the product's shipping class is left
        // unset.
        val status = statusAdapter?.let {
            it.getItem(
                requireView().findViewById<Spinner>(ViewIds.spShippingStatus).selectedItemPosition
            )
        }
        status?.let { statusValue ->
            it.shippingClass = statusValue.value
        }
        it.weight = requireView().findViewById<TextInputEditText>(ViewIds.etWeight).text.toString()
        // Dimensions are always sent, using whatever text the three fields hold, even when it is
        // empty.
        it.dimensions = Dimension(
            length = requireView().findViewById<TextInputEditText>(ViewIds.etLength).text.toString(),
            width = requireView().findViewById<TextInputEditText>(ViewIds.etWidth).text.toString(),
            height = requireView().findViewById<TextInputEditText>(ViewIds.etHeight).text.toString()
        )
    }

    /**
     * The delegate resolves on first use, so declaring it after the methods that use it does not
     * matter.
     */
    private val shippingViewModel by sharedViewModel<ProductCrudViewModel>()
}
