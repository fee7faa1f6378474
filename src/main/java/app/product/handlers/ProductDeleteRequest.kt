package app.product.handlers

import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductListActivity

/** The product a long press on the list asks to delete, with the list it is in. */
class ProductDeleteRequest(val activity: ProductListActivity, val product: Product)
