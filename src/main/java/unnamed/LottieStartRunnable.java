/*
 * Runnable that starts the animation of a LottieAnimationView. Ids 0, 1 and 2 all do the same, and
 * any other id throws NullPointerException when run.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieStartRunnable implements Runnable {
    public final int id;
    /**
     * The LottieAnimationView, cast again each time run is called.
     */
    public final Object view;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ((LottieAnimationView) this.view).playAnimation();
                return;
            case 1:
                ((LottieAnimationView) this.view).playAnimation();
                return;
            case 2:
                ((LottieAnimationView) this.view).playAnimation();
                return;
            default:
                throw null;
        }
    }

    public LottieStartRunnable(int i, Object obj) {
        this.id = i;
        this.view = obj;
    }
}
