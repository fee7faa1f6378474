/*
 * Adds the tapped variation, paired with the sheet's selected product, to the view model's line
 * items. It then publishes the updated list and closes the sheet.
 */
package app.customer.order

import com.fentadex.woocommerceapp.model.products.Variation
import com.fentadex.woocommerceapp.model.products.Product

class VariationSelectedHandler(
    private val sheet: ProductSelectBottomSheet
) : (Variation) -> Unit {

    override fun invoke(variation: Variation) {
        val orderProduct =
            OrderProduct(sheet.selectedProduct ?: Product(), variation)
        sheet.viewModel.lineItemList.add(orderProduct)
        sheet.viewModel.mutableLineItems.postValue(sheet.viewModel.lineItemList)
        sheet.dismiss()
    }
}
