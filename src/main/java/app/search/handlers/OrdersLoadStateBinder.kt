/*
 * Keeps the snackbar for an order search error in the activity's errorSnackbar field, replacing
 * any value stored there.
 */
package app.search.handlers

import com.google.android.material.snackbar.Snackbar

class OrdersLoadStateBinder(
    val owner: OrdersResponseObserver
) : (Snackbar) -> Unit {

    override fun invoke(snackbar: Snackbar) {
        owner.activity.errorSnackbar = snackbar
    }
}
