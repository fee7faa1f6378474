package app.product.handlers

import app.base.ui.GeneralPagingSource

internal class ProductPagingFlowFactory(
    val source: ProductPagingSource,
    val query: String
) : Function0<Any> {
    /**
     * Each call builds a new GeneralPagingSource over source.products; nothing is reused between
     * calls.
     */
    override fun invoke(): Any {
        return GeneralPagingSource(source.products, ProductPagingFlow(this, null))
    }
}
