/*
 * Completion listener that ignores the finished task, for results nobody needs.
 */
package app.base.ui

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

object NoOpCompleteListener: OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        // Do nothing
    }
}
