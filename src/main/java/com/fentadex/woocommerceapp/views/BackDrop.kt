package com.fentadex.woocommerceapp.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.util.ViewUtils

/**
 * Holds a bottom sheet behavior that code, not the user, moves between states.
 */
object BackDrop {

    class BackDropBehavior<V : View>(context: Context, attr: AttributeSet) : BottomSheetBehavior<V>(context, attr) {

        /**
         * Returning false means the sheet never takes touches from its children, so their own
         * scrolling and taps still work.
         */
        override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
            // disable touch for children of bottom sheets
            return false
        }

        override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
            // disable drag inside ViewPager or any other nestedScrollingChild
            return false
        }

        override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
            // onNestedPreScroll() won't fire if onStartNestedScroll() returns false
        }

        override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
            // onNestedPreFling() won't fire if onStartNestedScroll() returns false
            return false
        }

        override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
            // onStopNestedScroll() won't fire if onStartNestedScroll() returns false
        }

        /**
         * With this and the nested-scroll hooks returning false, the user cannot drag the sheet.
         */
        override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
            // disable some drag, e.g. via touch inside WebView
            return false
        }

        init {
            // start half-expanded, leaving a 56 dp margin at the top of the screen
            val displayMetrics = context.resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels
            val marginTopInDp = 56
            val marginTopInPx = ViewUtils.dpToPx(marginTopInDp, context)
            // If the margin came to 168 px on a 2000 px screen, this is 1832 / 2000 = 0.916.
            // BottomSheetBehavior rejects ratios outside 0 to 1, so the margin must be positive
            // and less than the screen height.
            val fraction = (screenHeight - marginTopInPx).toFloat() / screenHeight
            state = STATE_HALF_EXPANDED
            halfExpandedRatio = fraction
            // The sheet can never be swiped or set into the hidden state.
            isHideable = false
        }
    }
}
