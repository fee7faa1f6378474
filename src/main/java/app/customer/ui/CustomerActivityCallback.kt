/*
 * Function object whose invocation makes the given CustomerActivity set up its bottom sheet.
 */
package app.customer.ui

import com.fentadex.woocommerceapp.ui.customer.CustomerActivity

class CustomerActivityCallback(private val parent: CustomerActivity):() -> Unit {
    override fun invoke() {
        parent.setupBottomSheet()
    }

}
