/*
 * Keeps the snackbar for a product search error in the activity's errorSnackbar field, replacing
 * any value stored there.
 */
package app.search.handlers

import com.google.android.material.snackbar.Snackbar

class ProductsLoadStateBinder(
    val owner: ProductsResponseObserver
) : (Snackbar) -> Unit {

    override fun invoke(snackbar: Snackbar) {
        owner.activity.errorSnackbar = snackbar
    }
}
