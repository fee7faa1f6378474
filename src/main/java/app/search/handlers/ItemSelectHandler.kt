/*
 * Deletes the dialog's product through the search activity's filter view model, then replays the
 * intro animation on the activity's bottom sheet if one is present.
 */
package app.search.handlers

import app.base.ui.sheet.DeleteItemDialog
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.search.SearchActivity

class ItemSelectHandler(
    val activity: SearchActivity,
    val item: Product
) : (DeleteItemDialog) -> Unit {

    override fun invoke(dialog: DeleteItemDialog) {
        val productViewModel = activity.filterViewModel
        // A product without an id is sent to deleteProduct as -1, not skipped.
        productViewModel.deleteProduct(item.id ?: -1)
        activity.bottomSheet?.playIntroAnimation()
    }
}
