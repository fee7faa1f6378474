package app.order.ui

import android.widget.FrameLayout
import app.di.ViewIds
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import app.util.ViewUtils

/**
 * Runnable that updates the order-note editor overlay of [OrderActivity].
 */
class ShowEditNoteRunnable(private val activity: OrderActivity) : Runnable {

    /**
     * Applies the overlay change to the note-editor layout.
     */
    override fun run() {
        // The view is looked up on every run, so the activity's current layout is used.
        ViewUtils.show(activity.findViewById<FrameLayout>(ViewIds.layoutEditNote))
    }
}
