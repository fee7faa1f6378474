/*
 * Ignores the animator passed in and starts the one given at construction, so one animator's
 * callback can start another.
 */
package app.signin

import android.animation.Animator
import android.animation.ValueAnimator

class StartAnimatorAction(private val animator: ValueAnimator): (Animator) -> Unit {
    override fun invoke(it: Animator) {
        animator.start()
    }
}
