package app.customer.order

/**
 * Action to perform on clicking reload button if there is an error
 */
class ProductsReloadAction(private val productResultObserver: ProductResultObserver<*>) :
    () -> Unit {
    override fun invoke() {
        // The retry refetches products through the same bottom sheet that this observer updates.
        productResultObserver.productBottomSheetDialog.collectProducts()
    }

}
