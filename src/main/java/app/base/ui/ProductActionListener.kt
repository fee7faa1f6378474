/*
 * Callbacks for a product row being tapped or long-pressed.
 */
package app.base.ui

import com.fentadex.woocommerceapp.model.products.Product

interface ProductActionListener {
    fun onProductTapped(p: Product)
    fun onProductLongPressed(p: Product)
}
