/*
 * Bottom sheet for choosing a product's categories. It lists categories from a paging flow as
 * checkable items, with the product's current ones pre-checked, and saves the checked set through
 * the shared view model. setupViews creates the adapter before loadCategories starts the collector
 * that submits pages into it. The retry snackbar or the retry callback can run loadCategories
 * again.
 */
package app.product.edit.sheet

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.product.edit.tag.TagAdapter
import app.product.handlers.ProductCrudViewModel
import app.util.hide
import app.util.isNetworkAvailable as isInternetAvailable
import app.util.show
import app.util.retrySnackbar as snackbarWithAction
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.common.IdNameSlug
import com.fentadex.woocommerceapp.model.products.Product
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EditCategoryBottomSheet(val product: Product) :
    BaseEditBottomSheet(product.id ?: -1, R.layout.bottom_sheet_product_edit_category) {
    /**
     * Koin resolves this view model from the host activity, so the activity and its other
     * fragments share the same instance.
     */
    private val viewModelLazy = sharedViewModel<ProductCrudViewModel>()

    override fun getViewModel() = lazyViewModel()

    override fun getSaveButton() = getView()?.findViewById<CircularProgressButton>(ViewIds.btnUpdate)

    override fun setupViews() {
        super.setupViews()
        lazyViewModel().categoriesResult.observe(viewLifecycleOwner, CategoryStateObserver(this))

        // This must be assigned before loadCategories runs, because the collector writes to this
        // lateinit adapter and would otherwise throw.
        categoryAdapter = TagAdapter(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.rvCategory).run {
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }

        loadCategories()
    }

    override fun buildProduct(): Product {
        // Only categories is set, with each category reduced to its id; every other field keeps
        // Product's defaults.
        val product = Product()
        product.categories = categoryAdapter.getCheckedTags().map { IdNameSlug(it.id) }
        return product
    }

    fun loadCategories() {
        requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading).show()
        // Looked up as a plain View so the visibility extensions are used, not the indicator's own methods
        requireView().findViewById<View>(ViewIds.loading).show()
        if (requireActivity().isInternetAvailable()) {
            // Collection runs in the fragment's lifecycle scope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                EditCategoryCollector(this@EditCategoryBottomSheet).collect()
            }
        } else {
            requireView().findViewById<View>(ViewIds.loading).hide()
            requireActivity()
                .snackbarWithAction(
                    getString(R.string.error_internet_not_available),
                    getString(R.string.btn_snackbar_retry)
                ) {
                    loadCategories()
                    it.dismiss()
                }
                .show()
        }
    }

    fun lazyViewModel() = viewModelLazy.value

    lateinit var categoryAdapter: TagAdapter
}
