/*
 * Same swipe-row tracking as SwipeItemAdapter, built on the paging SingleLayoutAdapter: registered
 * layouts live in a set, and closeOtherLayouts closes each one except the given layout, or all of
 * them for null.
 */
package app.base.ui

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.SwipeLayout

abstract class SwipeLayoutAdapter<T: Any>(context: Context, diffCallback: DiffUtil.ItemCallback<T>,
                                          layoutId: Int)
    : SingleLayoutAdapter<T>(context, diffCallback, layoutId) {

    val openLayouts = HashSet<SwipeLayout>()
    fun addSwipeLayout(swipeLayout: SwipeLayout) {
        openLayouts.add(swipeLayout)
    }
    fun closeOtherLayouts(swipeLayoutToExclude: SwipeLayout?) {
        for (openLayout in openLayouts) {
            if (swipeLayoutToExclude != openLayout) openLayout.close()
        }
    }

}
