package app.customer.order

/**
 * Action to perform on clicking reload button if there is an error
 */
class CustomerSearchReloadAction(private val customerResultObserver: CustomerResultObserver<*>) :
    () -> Unit {
    override fun invoke() {
        // The retry refetches variations, which is the list type this observer handles.
        customerResultObserver.productBottomSheetDialog.collectVariations()
    }
}
