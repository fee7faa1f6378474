/*
 * Supplies product search paging sources: each invoke builds a GeneralPagingSource fed
 * source.products and a SearchProductsSuspendFunction holding this factory, with its source and
 * query.
 */
package app.product.handlers

import app.base.ui.GeneralDataSource as GeneralPagingSource
import com.fentadex.woocommerceapp.model.products.Product

class ProductPagingFlowFactory(
    val source: ProductViewModel,
    val query: String
) : Function0<GeneralPagingSource<Product>> {
    override fun invoke(): GeneralPagingSource<Product> {
        return GeneralPagingSource(source.products, SearchProductsSuspendFunction(this))
    }
}
