/*
 * Builds ObjectAnimators that fade, recolor, flip or slide a view through its alpha,
 * backgroundColor, rotation and translationX properties, mirroring slides and Y flips in
 * right-to-left contexts. Only the background-color animator starts itself; the others are
 * returned unstarted for the caller to run.
 */
package app.animation.view

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.animation.Direction
import app.util.ViewUtils

fun fadeOut(view: View) = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)

/**
 * Both color resources are resolved to ARGB ints first, and ArgbEvaluator blends each channel, so
 * midway frames are true color mixes.
 */
fun animateBackgroundColor(view: View, duration: Long, @ColorRes start: Int, @ColorRes end: Int) = ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(), ContextCompat.getColor(view.context, start), ContextCompat.getColor(view.context, end))
        .also { objectAnimator: ObjectAnimator -> objectAnimator.duration = duration }
        .apply { this.start() }

fun createExitAnimatorSet(view: View, distance: Float, gravity: Direction) = AnimatorSet().apply {
    playTogether(
            fadeOut(view),
            when (gravity) {
                // In left-to-right contexts, START moves translationX from 0 to distance, and END
                // moves it from distance to 0; right-to-left contexts swap these endpoints.
                Direction.START -> slideInFromEnd(view, distance)
                Direction.END -> slideInFromStart(view, distance)
            }
    )
}

/**
 * Ends at -90 degrees for START and 90 for END, with the sign flipped when the view's
 * context is right-to-left.
 */
fun flipRotationY(view: View, gravity: Direction) = ObjectAnimator.ofFloat(view, "rotationY", 0f, when (gravity) {
    Direction.START -> -90f
    Direction.END -> 90f
}.let { if (ViewUtils.isRtl(view.context)) -1 * it else it })

/**
 * Ends edge-on, at -90 degrees about the X axis.
 */
fun flipRotationX(view: View) = ObjectAnimator.ofFloat(view, "rotationX", 0f, -90f)

fun slideInFromEnd(view: View, distance: Float) = if (ViewUtils.isRtl(view.context)) ObjectAnimator.ofFloat(view, "translationX", distance, 0f) else ObjectAnimator.ofFloat(view, "translationX", 0f, distance)

fun slideInFromStart(view: View, distance: Float) = if (ViewUtils.isRtl(view.context)) ObjectAnimator.ofFloat(view, "translationX", 0f, distance) else ObjectAnimator.ofFloat(view, "translationX", distance, 0f)
