/*
 * Dialog callback that deletes the captured product through the settings view model, using id -1
 * if the id is null, then replays the active dialog's intro animation.
 */
package app.ui.home

import app.base.ui.sheet.DeleteItemDialog
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.home.MainActivity

internal class SelectItemAction(
    val activity: MainActivity,
    val item: Product
): Function1<DeleteItemDialog, Unit> {

    override fun invoke(p1: DeleteItemDialog) {
        activity.settingsViewModel.deleteProduct(item.id ?: -1)
        activity.activeDialog?.playIntroAnimation()
    }
}
