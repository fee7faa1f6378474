package app.customer.order

import com.fentadex.woocommerceapp.model.products.Variation

/**
 * Callback invoked when variations are fetched successfully
 */
object VariationListIgnorer: (List<Variation>) -> Unit {
    /**
     * Left empty because the observer already shows the variation list before handleResponse runs.
     */
    override fun invoke(output: List<Variation>) {
    }
}
