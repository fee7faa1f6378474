package app.customer.order

import com.fentadex.woocommerceapp.model.products.Product

/**
 * Callback invoked when products are fetched successfully
 */
object ProductListIgnorer: (List<Product>) -> Unit {
    /**
     * Left empty because the observer already shows the product list before handleResponse runs.
     */
    override fun invoke(output: List<Product>) {
    }
}
