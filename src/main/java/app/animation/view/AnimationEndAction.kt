/*
 * Adapts a no-argument action into a callback that ignores its Animator argument.
 */
package app.animation.view

import android.animation.Animator

internal class AnimationEndAction(
        val action: () -> Unit
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        action.let { it() }
    }
}
