/*
 * A bottom sheet dialog that lets the user pick a product and, if it has variations, one of them.
 * The choice is added to the line items of the AddOrderViewModel it shares with the activity.
 * onViewCreated builds paged adapters for both lists, wires the navigation icon and starts
 * collecting products. The click handlers it passes in move between the product and variation
 * lists and dismiss the sheet. selectedProduct carries the tapped product from the product list to
 * the variation step.
 */
package app.customer.order

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.sheet.BaseLayoutDialog
import app.ui.adapters.ProductAdapter
import app.ui.adapters.VariationAdapter
import app.util.hide as gone
import app.util.show as visible
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import kotlinx.android.synthetic.main.dialog_add_order_product_select.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProductSelectBottomSheet: BaseLayoutDialog(R.layout.dialog_add_order_product_select) {

    /**
     * Scoped to the hosting activity by Koin's sharedViewModel, so line items added here reach the
     * same view model the order screen observes.
     */
    val viewModel by sharedViewModel<AddOrderViewModel>()
    private lateinit var productAdapter: ProductAdapter
    private lateinit var variationAdapter: VariationAdapter
    private var productJob: Job? = null
    private var variationJob: Job? = null

    /**
     * Set by ProductSelectedHandler. collectVariations and VariationSelectedHandler read it and
     * fall back when it is null.
     */
    var selectedProduct: Product? = null

    /**
     * Shows the loading indicator in place of the product list, then cancels any earlier
     * collection before starting a new one. This keeps two collectors from submitting pages to the
     * same adapter.
     */
    fun collectProducts() {
        avlProduct.visible()
        rvProduct.gone()
        productJob?.cancel()
        productJob = lifecycleScope.launch {
            viewModel.pagedProducts().collectLatest {
                productAdapter.submitData(it)
            }
        }
    }

    fun collectVariations() {
        avlVariation.visible()
        rvVariation.gone()
        variationJob?.cancel()
        variationJob = lifecycleScope.launch {
            // With no selected product, the id -1 is passed to pagedVariations. collectLatest
            // abandons handling of a page as soon as a newer one is emitted.
            viewModel.pagedVariations(selectedProduct?.id ?: -1).collectLatest {
                variationAdapter.submitData(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productAdapter = ProductAdapter(
            requireActivity(),
            backgroundColorRes = R.color.colorTabSurface2,
            onProductClick = ProductSelectedHandler(this)
        )
        with(rvProduct) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = productAdapter.addLoadStateFooter()
            setHasFixedSize(true)
        }

        variationAdapter = VariationAdapter(requireActivity(), onSelect = VariationSelectedHandler(this))
        with(rvVariation) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = variationAdapter.addLoadStateFooter()
            setHasFixedSize(true)
        }

        ivNav.setOnClickListener(DismissClickListener(this))

        // This must come after both adapters are assigned, because the collection submits pages to
        // the lateinit productAdapter.
        collectProducts()
        viewModel.products.observe(this, ProductResultObserver(this))
        viewModel.variations.observe(this, CustomerResultObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** A view of the sheet's layout; null while there is none. */
    fun <T : View> findViewById(id: Int): T? = view?.findViewById(id)

    override fun releaseResources() = Unit

    /**
     * Returns the sheet to the product list. It clears the variation adapter so stale variations
     * are not shown next time, and restores the close icon with a new click listener.
     */
    fun setupViews() {
        layoutProductList.visible()
        layoutVariationList.gone()
        variationAdapter.clear(lifecycleScope)
        with(ivNav) {
            setImageResource(R.drawable.ic_close)
            setOnClickListener(DismissClickListener2(this@ProductSelectBottomSheet))
        }
    }
}
