/*
 * Callback that starts the held ValueAnimator each time it is invoked, unless that animator is
 * already running, so repeated calls do not restart it.
 */
package app.report.dashboard

import android.animation.Animator
import android.animation.ValueAnimator

class ReverseAnimatorStarter(
    fragment: SalesReportFragment,
    private val animator: ValueAnimator
) : (Animator) -> Unit {

    override fun invoke(it: Animator) {
        with(animator) {
            if (!isRunning) {
                start()
            }
        }
    }
}
