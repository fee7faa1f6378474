/*
 * Zero-argument function that reports a height of the target progress button, chosen by the
 * selector: 0 and 2 return its current height and 1 its final height less padding; other values
 * throw a NullPointerException.
 */
package unnamed;

import android.graphics.Rect;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

public final class ButtonHeightLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final int i;
  public final Object target;

  @Override
  public final Object invoke() {
    int i = this.i;
    if (i == 0) {
      return ((CircularProgressButton) this.target).getHeight();
    }
    if (i == 1) {
      Rect rect = new Rect();
      ((CircularProgressButton) this.target).getDrawableBackground().getPadding(rect);
      // Twice the gap between top and left padding; for example top 12 and left 4 give 16, so a
      // final height of 100 yields 84.
      int abs = Math.abs(rect.top - rect.left) * 2;
      CircularProgressButton circularProgressButton = (CircularProgressButton) this.target;
      return circularProgressButton.getFinalHeight() - abs;
    }
    if (i == 2) {
      return ((CircularProgressButton) this.target).getHeight();
    }
    throw null;
  }

  public ButtonHeightLambda(int i, Object target) {
    super(0);
    this.i = i;
    this.target = target;
  }
}
