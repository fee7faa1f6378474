/*
 * Opens the activity's confirm dialog, imported here as showFilterBottomSheet, with two
 * SearchRefreshLambda listeners that both hold this launcher: one built with 1 for cancel and one
 * with 0 for confirm.
 */
package app.search.handlers

import app.util.showConfirmDialog as showFilterBottomSheet
import com.fentadex.woocommerceapp.ui.search.SearchActivity
import unnamed.SearchRefreshLambda

class SearchDialogLauncher(
    @JvmField val activity: SearchActivity
) : () -> Unit {

    override fun invoke() {
        activity.showFilterBottomSheet(
            cancelListener = SearchRefreshLambda(1, this),
            confirmListener = SearchRefreshLambda(0, this)
        )
    }

}
