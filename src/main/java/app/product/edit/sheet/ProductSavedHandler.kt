/*
 * After a save, dismisses the sheet and then reports its item id to the listener, if one is
 * attached.
 */
package app.product.edit.sheet

import com.fentadex.woocommerceapp.model.products.Product

class ProductSavedHandler(private val observer: InfoStateObserver) : (Product) -> Unit {
    override fun invoke(product: Product) {
        with(observer.sheet) {
            dismiss()
            listener?.onSaved(itemId)
        }
    }
}
