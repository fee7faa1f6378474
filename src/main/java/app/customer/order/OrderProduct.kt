/*
 * Represents one chosen product in an order, with an optional variation and a mutable quantity
 * that starts at 1.
 */
package app.customer.order

import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.model.products.Variation

data class OrderProduct(
    val product: Product,
    var variation: Variation? = null,
    var quantity : Int = 1
)
