package app.di.ui

import android.app.Activity

object ActivityActionHolder {
    /**
     * Single process-wide slot; each new assignment replaces any action not yet run.
     */
    var activityAction: ((Activity) -> kotlin.Unit)? = null

    /** The same slot, under the name MainActivity reads and clears it by. */
    var action: ((Activity) -> kotlin.Unit)?
        get() = activityAction
        set(value) {
            activityAction = value
        }
}
