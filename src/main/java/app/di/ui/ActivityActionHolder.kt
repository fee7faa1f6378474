package app.di.ui

import android.app.Activity

object ActivityActionHolder {
    /**
     * Single process-wide slot; each new assignment replaces any action not yet run.
     */
    var activityAction: ((Activity) -> kotlin.Unit)? = null
}
