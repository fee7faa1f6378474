/*
 * Starts the held animator whenever invoked with any Animator, unless it is already running.
 */
package app.report.dashboard

import android.animation.Animator
import android.animation.ValueAnimator

class AnimatorStarter(fragment: SalesReportFragment, val animator: ValueAnimator) : (Animator) -> Unit {
    override fun invoke(p1: Animator) {
        if (!animator.isRunning) {
            animator.start()
        }
    }

}
