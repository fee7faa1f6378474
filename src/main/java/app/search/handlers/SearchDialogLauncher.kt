package app.search.handlers

import app.common.extensions.showFilterBottomSheet
import com.fentadex.woocommerceapp.ui.search.SearchActivity
import unnamed.SearchRefreshLambda

/**
 * Reset and apply both reuse SearchRefreshLambda, told apart only by the first argument, 1 or 0.
 */
class SearchDialogLauncher(
    val activity: SearchActivity
) : () -> Unit {

    override fun invoke() {
        activity.showFilterBottomSheet(
            onResetClick = SearchRefreshLambda(1, this),
            onApplyClick = SearchRefreshLambda(0, this)
        )
    }

}
