/*
 * Bottom sheet for editing a product's slug, status, review and featured flags. setupViews copies
 * the given product into the widgets, and buildProduct reads them back into a new Product holding
 * only those four fields. The ProductCrudViewModel comes from Koin's sharedViewModel, so it is
 * scoped to the host activity; a product without an id is passed to the base class as -1.
 */
package app.product.edit.sheet

import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.product.handlers.ProductCrudViewModel
import app.util.textOrDash as textOrEmpty
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProductInfoSheet(private val product: Product) : BaseEditBottomSheet(product.id
    ?: -1, R.layout.bottom_sheet_product_edit_info) {

    /**
     * Assigned in setupViews; if buildProduct runs before that, the lateinit access throws.
     */
    private lateinit var statusAdapter: PairSpinnerAdapter

        private val sheetViewModel: ProductCrudViewModel by sharedViewModel()
    override fun getViewModel() = sheetViewModel
    /**
     * Null when the fragment has no view yet or no longer has one.
     */
    override fun getSaveButton(): CircularProgressButton? =
        view?.findViewById(R.id.btnUpdate)

    override fun setupViews() {
        super.setupViews()
        val statusSpinner = requireView().findViewById<Spinner>(R.id.spStatus)

        statusAdapter = PairSpinnerAdapter(requireContext(), statusList())
        statusSpinner.adapter = statusAdapter
        statusSpinner.setSelection(statusAdapter.findPosition(product.status))

        requireView().findViewById<TextInputEditText>(R.id.etSlug).setText(product.slug.textOrEmpty(""))
        // A null flag is shown as off, so unless the user changes it, saving writes false.
        requireView().findViewById<SwitchCompat>(R.id.switchReviews).isChecked =
            product.reviewsAllowed ?: false
        requireView().findViewById<SwitchCompat>(R.id.switchFeatured).isChecked =
            product.featured ?: false
    }

    override fun buildProduct(): Product {
        return Product().also {
            it.slug = requireView().findViewById<TextInputEditText>(R.id.etSlug).text.toString()
            // If getItem returns null, status is left unset on the built product.
            statusAdapter.getItem(requireView().findViewById<Spinner>(R.id.spStatus).selectedItemPosition)?.let { status ->
                it.status = status.value
            }
            it.reviewsAllowed = requireView().findViewById<SwitchCompat>(R.id.switchReviews).isChecked
            it.featured = requireView().findViewById<SwitchCompat>(R.id.switchFeatured).isChecked
        }
    }

    /**
     * List order sets the spinner positions, e.g. Draft is position 1.
     */
    private fun statusList(): ArrayList<PairSpinner> {
        return arrayListOf(
            PairSpinner("Publish", "publish"),
            PairSpinner("Draft", "draft"),
            PairSpinner("Pending", "pending"),
            PairSpinner("Private", "private")
        )
    }
}
