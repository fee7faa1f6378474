/*
 * On each animation frame, writes the animator's current value to both the horizontal and vertical
 * scale of the sign-in info icon, so the icon resizes uniformly.
 */
package app.signin

import android.animation.ValueAnimator
import android.widget.ImageView
import app.di.ViewIds
import com.fentadex.woocommerceapp.ui.signin.SignInActivity

class InfoIconScaleListener(private val activity: SignInActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws if the animator was built with non-float values; a missing icon view is
        // skipped by the safe calls.
        val animatedValue = animation.animatedValue as Float
        activity.findViewById<ImageView>(ViewIds.iv_info_sign_in)?.scaleX =
            animatedValue
        activity.findViewById<ImageView>(ViewIds.iv_info_sign_in)?.scaleY =
            animatedValue
    }
}
