/*
 * Shows a paged list of categories in a recycler view, with a shimmer placeholder, a floating add
 * button and pull-to-refresh. loadCategories checks the network first and either starts paging or
 * shows a retry snackbar that calls it again. collectPagingData is the one path into paging: it
 * cancels any earlier collection before starting a new one, and it is reached from loadCategories,
 * onUpdateResult, a successful result for request 1234 and the companion helpers. The adapter must
 * exist before any of these run, so onCreate builds it before loading.
 */
package com.fentadex.woocommerceapp.ui.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseActivity
import app.util.withLoadingFooter
import app.billing.BillingManager
import app.category.ui.CategoryListAdapter
import app.category.ui.CategoryListAddClickListener
import app.category.ui.CategoryListDialogAction
import app.category.ui.CategoryListObserver
import app.category.ui.CategoryPagerFactory
import app.category.ui.CategoryViewModel
import app.util.ViewUtils
import app.util.attachFab
import app.util.showView
import app.util.showRetrySnackbar
import android.view.View
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.category.Category
import kotlinx.android.synthetic.main.activity_category_list.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryListActivity : BaseActivity(R.layout.activity_category_list) {

    private val categoryViewModel: CategoryViewModel by viewModel()
    private lateinit var categoryAdapter: CategoryListAdapter
    /**
     * Holds the running collection so a restart can cancel it; without that, two page streams
     * would feed the same adapter at once.
     */
    private var collectJob: Job? = null
    /**
     * Lazy Koin injection: the BillingManager is resolved only when this property's value is first
     * read.
     */
    val categoryService = inject<BillingManager>()

    /** The view [id], for the refresh actions. */
    fun findCachedView(id: Int): View? = findViewById(id)

    override fun onUpdateResult(data: Intent?) {
        collectPagingData()
    }

    private fun collectPagingData(){
        collectJob?.cancel()
        collectJob = lifecycleScope.launch {
            // Each call builds a new Pager, so paging restarts from the first page with 10 items
            // per page. cachedIn keeps loaded pages in this collection's scope, and collectLatest
            // drops an older page set when a newer one arrives.
            Pager(PagingConfig(pageSize = 10), pagingSourceFactory = CategoryPagerFactory(categoryViewModel))
                .flow
                .cachedIn(this)
                .collectLatest { submitData ->
                    categoryAdapter.submitData(submitData)
                }
        }
    }

    private fun loadCategories(){
        ViewUtils.showView(sl_category_list)
        sl_category_list.startShimmer()
        // When offline, no Pager is built; the shimmer stops and the snackbar offers a retry that
        // repeats this whole check.
        if(ViewUtils.isNetworkAvailable(this)) {
            collectPagingData()
        }
        else {
            sl_category_list.stopShimmer()
            ViewUtils.showRetrySnackbar(this, getString(R.string.error_internet_not_available),
                getString(R.string.btn_snackbar_retry)) {
                loadCategories()
                dismiss()
            }.apply {
                show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result that is not RESULT_OK, leaves the list untouched.
        if(requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            collectPagingData()
            // The list is refreshed even when no category comes back; a returned category is then
            // opened in CategoryActivity under the same extra key.
            val category = data?.getParcelableExtra<Category>("ExtraCategory")
            category?.let {
                val intent = Intent(this, CategoryActivity::class.java)
                intent.putExtra("ExtraCategory", category)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar("Categories", ab_category_list)
        sl_category_list.startShimmer()
        // Must be assigned before loadCategories below, since collectPagingData reads this
        // lateinit field and would throw if it were still unset.
        categoryAdapter = CategoryListAdapter(this)
        rv_category_list.apply{
            layoutManager = LinearLayoutManager(this@CategoryListActivity)
            adapter = categoryAdapter.withLoadingFooter()
            setHasFixedSize(true)
        }
        ViewUtils.attachFab(rv_category_list, fabAdd)
        fabAdd.setOnClickListener(CategoryListAddClickListener(this))
        ViewUtils.setupRefresh(layoutRefresh, action = CategoryListDialogAction(this))
        loadCategories()
        categoryViewModel.categories.observe(this, CategoryListObserver(this))
    }

    /**
     * Exposes the private loading functions to code outside the activity.
     */
    companion object {
        /** Loads the list again, with the connection check. */
        fun retryLoad(activity: CategoryListActivity) = activity.loadCategories()

        /** Collects the list again from its first page. */
        @JvmStatic
        fun startCollecting(activity: CategoryListActivity) = activity.collectPagingData()
    }
}
