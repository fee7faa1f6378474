/*
 * Shows a paged, checkable tag list and writes the checked tags into the shared product view
 * model. onViewCreated sets up the adapter, starts loadTags and observes the tag results. loadTags
 * collects the view model's paging flow when the network is available. Otherwise it hides the
 * spinner and shows a snackbar whose retry action calls loadTags again. The
 * BiometricActionListener overrides report whether any tag is checked and copy the checked tag ids
 * into addProductItem.tags.
 */
package app.product.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.common.IdNameSlug
import com.fentadex.woocommerceapp.model.tags.Tag
import kotlinx.android.synthetic.main.fragment_select_tags.*
import app.util.hide as hideSafety
import app.util.isNetworkAvailable as isInternetAvailable
import app.util.isTrue as validate
import app.util.retrySnackbar as showSnackbar
import app.util.show as visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.base.ui.BiometricActionListener
import app.product.edit.tag.IdPair
import app.product.edit.tag.TagAdapter
import app.product.handlers.ProductCrudViewModel

class TagSelectFragment : Fragment(R.layout.fragment_select_tags), BiometricActionListener {
    /**
     * Scoped to the activity, so the chosen tags reach other fragments sharing this view model.
     */
    private val viewModel by sharedViewModel<ProductCrudViewModel>()
    private var tagsAdapter: TagAdapter? = null

    override fun startAuthentication() {
        // Only ids are kept. If the adapter is null, tags becomes null.
        viewModel.addProductItem.tags = tagsAdapter?.getCheckedTags()
            ?.mapTo(ArrayList()) { tag -> IdNameSlug(tag.id) }
    }

    override fun isEnrolled() = tagsAdapter?.getCheckedTags()?.isNotEmpty().validate()

    override fun isSupported() = true

    fun collectTags() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of older PagingData when a newer one arrives. A
            // missing id maps to -1, a missing name maps to an empty string, and every tag starts
            // unchecked.
            viewModel.tagPagingFlow().collectLatest { pagingData: PagingData<Tag> ->
                tagsAdapter?.submitData(pagingData.map { tag ->
                    IdPair(tag.id ?: -1, tag.name.orEmpty(), false)
                })
            }
        }
    }
    fun loadTags() {
        loading.show()
        loading.visible()
        if (requireActivity().isInternetAvailable()) {
            collectTags()
        } else {
            loading.hideSafety()
            requireActivity().showSnackbar(
                getString(R.string.error_internet_not_available),
                getString(R.string.btn_snackbar_retry),
                action = { loadTags(); it.dismiss() }
            ).show()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tagsAdapter = TagAdapter(requireContext())

        rvTag.apply {
            adapter = tagsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            // Called after the adapter is attached, so the collected pages have somewhere to go.
            loadTags()
        }
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.tagsResult.observe(viewLifecycleOwner, LoadingStateObserver(this))
        viewModel.tagResult.observe(viewLifecycleOwner, ResultObserver(this))
    }
}
