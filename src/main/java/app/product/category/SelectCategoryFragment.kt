/*
 * Shows a paged, checkable category list and, when the biometric action starts, writes the checked
 * categories into the shared view model's addProductItem. onViewCreated builds the adapter, starts
 * loading and then observes the load result. CategoryCollector feeds pages into the adapter while
 * LoadStateObserver reacts to categoriesResult. Loading needs network; offline, a snackbar offers
 * a retry through retryLoadCategories.
 */
package app.product.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BiometricActionListener
import app.di.ViewIds
import app.product.edit.tag.TagAdapter
import app.product.handlers.ProductCrudViewModel
import app.util.hide as gone
import app.util.isNetworkAvailable
import app.util.retrySnackbar as snackbar
import app.util.show as visible
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.common.IdNameSlug
import kotlinx.coroutines.launch

// Lists the categories from the ProductCrudViewModel and lets the user check some of them
class SelectCategoryFragment : Fragment(R.layout.fragment_select_category), BiometricActionListener {
    /**
     * Set in onViewCreated and null before that, so submissions and checked-tag reads are skipped
     * while it is null.
     */
    internal var adapter: TagAdapter? = null

    // Shared with the hosting activity
    internal val viewModel: ProductCrudViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelFactory(this, ViewModelStoreProvider(this))
    )

    /**
     * Keeps only the ids of checked tags; a null adapter sets categories to null.
     */
    override fun startAuthentication() {
        viewModel.addProductItem.categories =
            adapter?.getCheckedTags()?.map { IdNameSlug(id = it.id) }
    }

    override fun isEnrolled(): Boolean {
        return true
    }

    /**
     * True only when at least one category is checked.
     */
    override fun isSupported(): Boolean {
        return adapter?.getCheckedTags()?.isNotEmpty() == true
    }

    internal fun loadCategories() {
        requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading).show()
        requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading).visible()

        if (requireActivity().isNetworkAvailable()) {
            // Scoped to the view lifecycle, so collection stops when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                CategoryCollector(this@SelectCategoryFragment).collect()
            }
        } else {
            // Offline path: the indicator shown above is hidden again before the retry snackbar
            // appears.
            requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading).gone()
            requireActivity().snackbar(
                getString(R.string.error_internet_not_available),
                getString(R.string.btn_snackbar_retry)
            ) {
                retryLoadCategories(this@SelectCategoryFragment)
                it.dismiss()
            }
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = TagAdapter(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.rvCategory).apply {
            // The qualified name is needed because inside apply a plain adapter means the
            // RecyclerView's own property.
            adapter = this@SelectCategoryFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }

        // Runs after the adapter is set, since the collector submits pages to it.
        loadCategories()

        viewModel.categoriesResult.observe(viewLifecycleOwner, LoadStateObserver(this))
    }

    companion object {
        /**
         * Shared entry point for the snackbar retry and RetryAction.
         */
        internal fun retryLoadCategories(v: SelectCategoryFragment) = v.loadCategories()
    }
}
