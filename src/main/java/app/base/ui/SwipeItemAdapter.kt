/*
 * Adds swipe-row tracking to BaseItemAdapter: rows register their SwipeLayout, and
 * closeOtherLayouts closes every registered layout except the given one, closing all when given
 * null.
 */
package app.base.ui

import android.content.Context
import com.daimajia.swipe.SwipeLayout

abstract class SwipeItemAdapter<T : Any>(context: Context, layoutId: Int) :
    BaseItemAdapter<T>(context, layoutId) {

    private val selectedLayouts = HashSet<SwipeLayout>()
    fun addSwipeLayout(swipeLayout: SwipeLayout) {
        selectedLayouts.add(swipeLayout)
    }

    fun closeOtherLayouts(swipeLayoutToExclude: SwipeLayout?) {
        for (openLayout in selectedLayouts) {
            if (swipeLayoutToExclude != openLayout) openLayout.close()
        }
    }

}
