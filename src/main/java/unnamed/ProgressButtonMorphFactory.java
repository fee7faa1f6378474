/*
 * Builds a fresh, unstarted AnimatorSet for a circular progress button on each invoke, with
 * variants 0 and 1 giving mirror-image animations. Each set plays three animators together, built
 * from the button's corner values, its widths and its heights. The two cases pass each start and
 * end pair in opposite order. Each set gets a listener made from two callbacks over the same z
 * value of the button, and the caller is left to start the set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressButtonMorphFactory extends Lambda implements Function0 {
    public final int variant;
    public final Object target;

    @Override
    public final Object invoke() {
        // Only 0 and 1 are handled; any other variant reaches the throw at the end.
        switch (variant) {
            // Morphs the button from its initial shape into the progress shape.
            case 0: {
                // A new set is created on every call, so separate calls never share animators.
                AnimatorSet animatorSet2 = new AnimatorSet();
                Animator[] animatorArray = new Animator[3];
                // Corners are passed from initial to final here and from final to initial in case
                // 1.
                animatorArray[0] = c2.a.a.a.a_2.L(((CircularProgressButton) target).getDrawableBackground(), ((CircularProgressButton) target).getInitialCorner(), ((CircularProgressButton) target).getFinalCorner());
                CircularProgressButton circularProgressButton = (CircularProgressButton) target;
                CircularProgressButton.a_2 initialState = ((CircularProgressButton) target).t;
                // A null t throws UninitializedPropertyAccessException naming initialState; the
                // throw that follows is never reached, because that call itself throws.
                if (initialState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("initialState");
                    throw null;
                }
                animatorArray[1] = c2.a.a.a.a_2.L0(circularProgressButton, initialState.a, ((CircularProgressButton) target).getFinalWidth());
                CircularProgressButton circularProgressButton2 = (CircularProgressButton) target;
                // The start height comes from the static helper on the button and the end height
                // from getFinalHeight; case 1 swaps them.
                int initialHeight = CircularProgressButton.a((CircularProgressButton) target);
                int finalHeight = ((CircularProgressButton) target).getFinalHeight();
                animatorArray[2] = c2.a.a.a.a_2.j0(circularProgressButton2, initialHeight, finalHeight);
                // The three animators are set to start together when the set runs.
                animatorSet2.playTogether(animatorArray);
                // Both callbacks are built from the same z value of the button.
                e2.a.a.a.d.a_2 morphStartFn = new e2.a.a.a.d.a_2(((CircularProgressButton) target).z);
                e2.a.a.a.d.b morphEndFn = new e2.a.a.a.d.b(((CircularProgressButton) target).z);
                Intrinsics.checkNotNullParameter(morphStartFn, "morphStartFn");
                Intrinsics.checkNotNullParameter(morphEndFn, "morphEndFn");
                animatorSet2.addListener(new e2.a.a.a.d.k(morphEndFn, morphStartFn));
                return animatorSet2;
            }
            // Morphs the button back into its initial shape.
            case 1: {
                AnimatorSet animatorSet3 = new AnimatorSet();
                Animator[] animatorArray = new Animator[3];
                animatorArray[0] = c2.a.a.a.a_2.L(((CircularProgressButton) target).getDrawableBackground(), ((CircularProgressButton) target).getFinalCorner(), ((CircularProgressButton) target).getInitialCorner());
                CircularProgressButton circularProgressButton = (CircularProgressButton) target;
                int finalWidth = ((CircularProgressButton) target).getFinalWidth();
                // In this case t is dereferenced directly, without case 0's initialized check, so
                // a null t raises a plain NullPointerException here.
                animatorArray[1] = c2.a.a.a.a_2.L0(circularProgressButton, finalWidth, ((CircularProgressButton) target).t.a);
                CircularProgressButton circularProgressButton1 = (CircularProgressButton) target;
                int finalHeight = ((CircularProgressButton) target).getFinalHeight();
                int initialHeight = CircularProgressButton.a((CircularProgressButton) target);
                // Height goes from the final value back to the initial one, the reverse of case 0.
                animatorArray[2] = c2.a.a.a.a_2.j0(circularProgressButton1, finalHeight, initialHeight);
                animatorSet3.playTogether(animatorArray);
                e2.a.a.a.d.c morphStartFn = new e2.a.a.a.d.c(((CircularProgressButton) target).z);
                e2.a.a.a.d.d morphEndFn = new e2.a.a.a.d.d(((CircularProgressButton) target).z);
                Intrinsics.checkNotNullParameter(morphStartFn, "morphStartFn");
                Intrinsics.checkNotNullParameter(morphEndFn, "morphEndFn");
                // The listener is built from this case's own callbacks, which differ in type from
                // case 0's.
                animatorSet3.addListener(new e2.a.a.a.d.k(morphEndFn, morphStartFn));
                return animatorSet3;
            }
        }
        // An unknown variant throws NullPointerException, since throwing null raises one.
        throw null;
    }

    public ProgressButtonMorphFactory(int variant, Object target) {
        // Arity 0 matches Function0.
        super(0);
        this.variant = variant;
        this.target = target;
    }
}
