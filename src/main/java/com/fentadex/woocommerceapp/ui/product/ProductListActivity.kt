/*
 * Shows a paged product list with pull-to-refresh, a status filter, tap-to-edit and
 * long-press-to-delete. Loading runs through Paging 3 pagers, either unfiltered (collectProducts)
 * or filtered by status (collectProductsWithFilter). Both feed the same ProductAdapter, and each
 * run is stored in the shared productsJob, which every loader cancels before starting a new
 * collection. When offline, a retry snackbar is shown and kept in retrySnackbar so the next one or
 * the filter menu can dismiss it. productAdapter must be assigned in onCreate before the first
 * load, since every load submits into it.
 */
package com.fentadex.woocommerceapp.ui.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import app.billing.BillingManager
import app.base.ui.AccountViewModel
import app.base.ui.BaseActivity
import app.base.ui.ProductActionListener
import app.base.ui.sheet.DeleteItemDialog
import app.product.handlers.AddProductClickListener
import app.product.handlers.PermissionRequestAction
import app.product.handlers.ProductDeleteCallback
import app.product.handlers.ProductDeleteRequest
import app.product.handlers.ProductListDialogObserver
import app.product.handlers.ProductListStateObserver
import app.product.handlers.ProductPagingFlowFactory
import app.product.handlers.ProductViewModel
import app.product.handlers.ProductsPagerFactory
import app.ui.adapters.ProductAdapter
import app.ui.adapters.ProductFilterDialog
import app.util.createDeleteDialog
import app.util.hide
import app.util.hideFabOnScroll
import app.util.isNetworkAvailable
import app.util.retrySnackbar as makeSnackbar
import app.util.setupRefresh
import app.util.show
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_product_list.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductListActivity : BaseActivity(R.layout.activity_product_list),
    ProductFilterDialog.OnStatusSelectedListener, ProductActionListener {

    val productViewModel by viewModel<ProductViewModel>()
    private val productDetailNavigator by viewModel<AccountViewModel>()
    val productRepository by inject<BillingManager>()

    /**
     * Holds the snackbar currently shown, so a newer one or opening the filter dismisses it
     * instead of stacking them.
     */
    var retrySnackbar: Snackbar? = null

    private val searchFilter = ProductFilterDialog()

    private lateinit var productAdapter: ProductAdapter
    /**
     * Holds the delete dialog built on long press; it stays null until the first long press.
     */
    var filterDialog: DeleteItemDialog? = null
    /**
     * Set to true each time a new status is picked in the filter.
     */
    var needsReload = true
    /**
     * The only tracked list collection: loadProducts and collectProducts cancel it before
     * launching, so two pagers do not submit into the adapter at once.
     */
    private var productsJob: Job? = null

    override fun onProductTapped(product: Product) {
        productRepository.runIfPremium(this) {
            productDetailNavigator.openEditPage(this, product.id)
        }
    }

    override fun onProductLongPressed(product: Product) {
        productRepository.runIfPremium(this) {
            filterDialog = createDeleteDialog(
                this, ProductDeleteCallback(ProductDeleteRequest(this, product))
            )
            filterDialog?.showIn(this)
        }
    }

    /**
     * Any update result triggers a full unfiltered reload, dropping a status filter that was
     * active.
     */
    override fun onUpdateResult(data: Intent?) = collectProducts()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar("Products", ab_product_list)

        productAdapter = ProductAdapter(
            activity = this,
            callbacks = this
        )

        with(rv_product_list) {
            layoutManager = LinearLayoutManager(this@ProductListActivity)
            // The recycler shows the adapter returned by addLoadStateFooter, while page data is
            // still submitted to productAdapter itself.
            adapter = productAdapter.addLoadStateFooter()
            setHasFixedSize(true)
            hideFabOnScroll(fabAdd)
        }
        fabAdd.setOnClickListener(AddProductClickListener(this))
        layoutRefresh.setupRefresh(PermissionRequestAction(this))

        // Must follow the adapter assignment above, because the load submits into the lateinit
        // productAdapter.
        refreshProducts()

        productViewModel.productsLiveData.observe(this, ProductListStateObserver(this))
        productViewModel.updatedProductLiveData.observe(this, ProductListDialogObserver(this))
    }

    private fun loadProducts(status: String?) {
        sl_product_list.show()
        sl_product_list.startShimmer()
        ll_data_not_found_product_list.hide()

        when {
            // Network is checked once, before launching; losing it later does not reach this
            // branch.
            this.isNetworkAvailable() -> {
                productsJob?.cancel()
                productsJob = lifecycleScope.launch { collectProductsWithFilter(status) }
            }
            else -> {
                sl_product_list.stopShimmer()
                val message = getString(R.string.error_internet_not_available)
                val actionLabel = getString(R.string.btn_snackbar_retry)
                // The retry closure captures status, so retrying keeps the same filter; it reloads
                // first and then dismisses the snackbar passed to it.
                val retrySnackbar = makeSnackbar(message, actionLabel, action = {
                    loadProducts(status)
                    it.dismiss()
                })

                // Replace any snackbar that is still showing
                this.retrySnackbar?.dismiss()
                this.retrySnackbar = retrySnackbar
                retrySnackbar.show()
            }
        }
    }

    fun refreshProducts() {
        sl_product_list.show()
        sl_product_list.startShimmer()
        ll_data_not_found_product_list.hide()

        when {
            this.isNetworkAvailable() -> {
                collectProducts()
            }
            else -> {
                sl_product_list.stopShimmer()
                val message = getString(R.string.error_internet_not_available)
                val actionLabel = getString(R.string.btn_snackbar_retry)
                // Retrying here reloads without a status filter.
                val retrySnackbar = this.makeSnackbar(message, actionLabel, action = {
                    refreshProducts()
                    it.dismiss()
                })

                // Replace any snackbar that is still showing
                this.retrySnackbar?.dismiss()
                this.retrySnackbar = retrySnackbar
                retrySnackbar.show()
            }
        }
    }

    fun collectProducts() {
        productsJob?.cancel()
        productsJob = lifecycleScope.launch {
            // Pager calls this factory lambda for every new PagingSource generation, for example
            // after invalidation, requesting pages of 10.
            Pager(PagingConfig(pageSize = 10)) {
                ProductsPagerFactory(productViewModel)()
            }.flow.cachedIn(this).collectLatest {
                productAdapter.submitData(it)
            }
        }
    }

    /**
     * coroutineScope gives cachedIn a scope that lives inside productsJob, and the function only
     * returns when that job is cancelled.
     */
    private suspend fun collectProductsWithFilter(status: String?) = coroutineScope {
        Pager(PagingConfig(pageSize = 10)) {
            // A null status is sent as "any".
            ProductPagingFlowFactory(productViewModel, status ?: "any")()
        }.flow.cachedIn(this).collectLatest {
            productAdapter.submitData(it)
        }
    }

    /**
     * Submitting empty PagingData clears the visible list at once, before the filtered pages
     * arrive.
     */
    private suspend fun submitEmptyAdapter() {
        productAdapter.submitData(PagingData.empty())
    }

    override fun onStatusSelected(status: String) {
        this.needsReload = true
        // Launched separately and not stored in productsJob, so the loadProducts call below does
        // not cancel this clear.
        lifecycleScope.launch { submitEmptyAdapter() }
        loadProducts(status)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.option_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search_filter) {
            // The snackbar is dismissed and forgotten before the filter dialog opens, so it does
            // not cover the dialog.
            retrySnackbar?.dismiss()
            retrySnackbar = null
            searchFilter.showFromActivity(this)

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 341 with RESULT_OK is handled; any other result just goes to super.
        if (requestCode == 341) {
            if (resultCode == Activity.RESULT_OK) {
                val product = data?.getParcelableExtra<Product>("ExtraProduct")
                // If the result carries a Product, it is forwarded to ProductActivity under the
                // same extra key.
                product?.run {
                    val productIntent = Intent(this@ProductListActivity, ProductActivity::class.java)
                    productIntent.putExtra("ExtraProduct", this)
                    startActivity(productIntent, null)
                }
                // Reloads the unfiltered list on every OK result, whether or not a product came
                // back.
                collectProducts()
            }
        }
    }
}
