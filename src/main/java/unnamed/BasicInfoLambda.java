/*
 * Zero-argument function whose stored selector chooses what to launch on the fragment reached
 * through the target callback's parent: 0 opens the camera and 1 the gallery.
 */
package unnamed;

import com.fentadex.woocommerceapp.ui.product.add.BasicInfoFragment;
import app.product.category.ValueSelectCallback;

public final class BasicInfoLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final int i;
  public final Object target;

  @Override
  public final Object invoke() {
    int i = this.i;
    if (i == 0) {
      BasicInfoFragment.launchCamera(((ValueSelectCallback) this.target).parent.fragment);
      return kotlin.Unit.INSTANCE;
    }
    if (i != 1) {
      // Any other selector throws a NullPointerException.
      throw null;
    }
    BasicInfoFragment.launchGallery(((ValueSelectCallback) this.target).parent.fragment);
    return kotlin.Unit.INSTANCE;
  }

  public BasicInfoLambda(int i, Object target) {
    super(0);
    this.i = i;
    this.target = target;
  }
}
