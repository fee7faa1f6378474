package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ui.ButtonBackgroundSetter
import app.di.ui.RefreshListener
import app.di.ui.ScrollFabListener
import app.di.ui.SwipeCallback
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.daimajia.swipe.SwipeLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/*
 * View helpers shared by every screen. Each exists once, under the name here; screens that call it under another
 * name import it with an alias.
 */

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/** Shows the view and raises its alpha from 0 to 1. */
fun View.fadeIn(duration: Long = 300L, startDelay: Long = 0L) {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(duration).setStartDelay(startDelay).setListener(null)
}

/** Lowers the view's alpha to 0, then hides it. */
fun View.fadeOut(duration: Long = 300L, startDelay: Long = 0L) {
    animate().alpha(0f).setDuration(duration).setStartDelay(startDelay)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hide()
                alpha = 1f
            }
        })
}

/** Runs [action] once when the animator ends. */
fun Animator.onAnimationEnd(action: () -> Unit) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }
    })
}

fun SwipeRefreshLayout.startRefreshing() {
    isRefreshing = true
}

fun SwipeRefreshLayout.stopRefreshing() {
    isRefreshing = false
}

fun SwipeRefreshLayout.setupRefresh(action: () -> Unit) {
    setOnRefreshListener(RefreshListener(action))
}

/** Hides [fab] while the list scrolls down and shows it again when it scrolls up. */
fun RecyclerView.hideFabOnScroll(fab: FloatingActionButton) {
    addOnScrollListener(ScrollFabListener(fab))
}

/** Runs [action] when the row is swiped open. */
fun SwipeLayout.addSwipeAction(action: () -> Unit) {
    addSwipeListener(SwipeCallback(action))
}

/** Turns the button into its spinning state; it stays disabled until [stopLoading]. */
fun CircularProgressButton.startLoading() {
    startAnimation()
}

/** Back from the spinning state to the plain button, with its background restored. */
fun CircularProgressButton.stopLoading(context: Context) {
    revertAnimation(ButtonBackgroundSetter(this, context))
}

/** The field's text without surrounding blanks ("" for none). */
fun EditText.trimmedText(): String = text?.toString()?.trim().orEmpty()

fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

fun View.locationOnScreen(): Point {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}

fun Context.isRtl(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/** Whether the device has a network connection that reaches the internet. */
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}

/**
 * After [activity] is recreated, its pager shows the pages the fragment manager restored (tagged "f" and the
 * position); those take the place of the fresh instances in this list of pages.
 */
fun MutableList<Fragment>.takeRestoredPages(activity: FragmentActivity) {
    indices.forEach { position ->
        activity.supportFragmentManager.findFragmentByTag("f$position")?.let { this[position] = it }
    }
}
