/*
 * Shows a product's tags as a checkable paged list and turns the checked ones into a product
 * update. setupViews observes tagsResult on the shared ProductCrudViewModel, builds the TagAdapter
 * and list, then calls loadTags. loadTags feeds paged tags into the adapter, or shows a retry
 * snackbar when offline. buildProduct reads the adapter's checked tags into a new Product.
 */
package app.product.edit.sheet

import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import app.product.handlers.ProductCrudViewModel
import app.product.edit.tag.IdPair
import app.product.edit.tag.TagAdapter
import app.util.hide as gone
import app.util.isNetworkAvailable
import app.util.retrySnackbar as showSnackbar
import app.util.show as visible
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.common.IdNameSlug
import com.fentadex.woocommerceapp.model.products.Product
import kotlinx.android.synthetic.main.bottom_sheet_product_edit_tag.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A product with a null id is passed to the base sheet as -1.
 */
class EditTagBottomSheet(val product: Product) : BaseEditBottomSheet(product.id ?: -1, R.layout.bottom_sheet_product_edit_tag) {

    override fun getSaveButton(): CircularProgressButton {
        return btnUpdate
    }

    override fun setupViews() {
        super.setupViews()

        tagViewModel.tagsResult.observe(viewLifecycleOwner, ViewStateObserver(this))

        // Must run before loadTags, because loadTags submits data to this lateinit adapter.
        tagAdapter = TagAdapter(requireContext())

        rvTag.run {
            adapter = tagAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }

        loadTags()
    }

    override fun buildProduct(): Product {
        val checkedTags = tagAdapter.getCheckedTags()
        val product = Product()
        // Only ids are set, so checked tags 3 and 7 give tags of IdNameSlug(id = 3) and
        // IdNameSlug(id = 7) and nothing else.
        product.tags = checkedTags.map { IdNameSlug(id = it.id) }
        return product
    }

    override fun getViewModel(): ProductCrudViewModel = tagViewModel

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other screens in that activity
     * get the same instance.
     */
    private val tagViewModel: ProductCrudViewModel by sharedViewModel()

    private lateinit var tagAdapter: TagAdapter

    fun loadTags() {
        loading.show()
        loading.visible()
        if (requireActivity().isNetworkAvailable()) {
            lifecycleScope.launch {
                // collectLatest drops work on an older PagingData once a newer one arrives.
                tagViewModel.tagPagingFlow().collectLatest {
                    // Tags already on the product start out checked
                    tagAdapter.submitData(it.map { tag -> IdPair(tag.id ?: -1, tag.name ?: "", product.tags?.find { it.id == tag.id } != null) })
                }
            }
        } else {
            loading.gone()
            // The retry action runs loadTags again, which rechecks the network, then dismisses
            // this snackbar.
            requireActivity().showSnackbar(getString(R.string.error_internet_not_available), getString(R.string.btn_snackbar_retry)) {
                loadTags()
                it.dismiss()
            }.show()
        }
    }
}
