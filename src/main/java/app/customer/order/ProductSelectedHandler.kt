/*
 * Handles a tap on a product in the selection sheet. It records the product, then either opens the
 * variation list or adds the product as an order line item and closes the sheet. In both branches,
 * the navigation icon is then switched to a back arrow wired to SubmitClickListener.
 */
package app.customer.order

import app.util.hide as gone
import app.util.show as visible
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import kotlinx.android.synthetic.main.dialog_add_order_product_select.*

class ProductSelectedHandler(
    private val sheet: ProductSelectBottomSheet
) : (Product) -> Unit {

    override fun invoke(product: Product) {
        sheet.selectedProduct = product
        // Products with variations open the variation list; others are added to the order directly
        if ((product.variations ?: listOf()).isNotEmpty()) {
            sheet.collectVariations()
            sheet.layoutProductList.gone()
            sheet.layoutVariationList.visible()
        } else {
            // selectedProduct was assigned just above on the same thread, so the empty Product
            // fallback is not reached here.
            val orderProduct = OrderProduct(sheet.selectedProduct ?: Product())
            sheet.viewModel.lineItemList.add(orderProduct)
            sheet.viewModel.mutableLineItems.postValue(sheet.viewModel.lineItemList)
            sheet.dismiss()
        }
        with(sheet.ivNav) {
            setImageResource(R.drawable.ic_arrow_left_dark)
            setOnClickListener(SubmitClickListener(sheet))
        }
    }
}
