package app.order.ui

import android.widget.FrameLayout
import app.di.ViewIds
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import d1.i.a.c.d0.g

/**
 * Runnable that updates the order-note editor overlay of [OrderActivity].
 */
class HideNoteRunnable(private val activity: OrderActivity) : Runnable {

    /**
     * Applies the overlay change to the note-editor layout.
     */
    override fun run() {
        // The view is looked up on every run, so the activity's current layout is used.
        g.a3(activity.findViewById<FrameLayout>(ViewIds.layoutEditNote))
    }
}
