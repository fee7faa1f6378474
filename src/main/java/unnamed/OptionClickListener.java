/*
 * Click handler for the image add sheet that passes its selector, 0 or 1, straight to the sheet's
 * selection callback and then dismisses the sheet, so the callback runs before the sheet closes.
 */
package unnamed;

import android.view.View;

import app.product.category.ImageAddMenuSheet;

public final class OptionClickListener implements View.OnClickListener {

  public final int i;
  public final Object target;

  @Override
  public final void onClick(View it) {
    if (this.i != 0) {
      if (this.i != 1) {
        throw null;
      }
      ((ImageAddMenuSheet) this.target).onAddMenuSelected.invoke((1));
      ((ImageAddMenuSheet) this.target).dismiss();
      return;
    }
    ((ImageAddMenuSheet) this.target).onAddMenuSelected.invoke((0));
    ((ImageAddMenuSheet) this.target).dismiss();
  }

  public OptionClickListener(int i, Object target) {
    this.i = i;
    this.target = target;
  }
}
