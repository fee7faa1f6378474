/*
 * Zero-argument function for the product screen's menu handler, reaching the product activity
 * through the handler's activity field.
 */
package unnamed;

import app.base.ui.AccountViewModel;
import app.product.handlers.ProductMenuClickHandler;
import com.fentadex.woocommerceapp.ui.product.ProductActivity;

public final class ProductSaveLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final int i;
  public final Object target;

  @Override
  public final Object invoke() {
    // Selector 0 opens the edit page for the current product, 1 asks to delete it; others throw.
    int i = this.i;
    if (i == 0) {
      // The account value is read from live data at call time and cast without a null check, so it
      // must be set before selector 0 runs.
      Object value = ((ProductMenuClickHandler) this.target).activity.accountLive.getValue();
      AccountViewModel accountViewModel = (AccountViewModel) value;
      ProductActivity productActivity = ((ProductMenuClickHandler) this.target).activity;
      accountViewModel.openEditPage(productActivity, productActivity.productId);
      return kotlin.Unit.INSTANCE;
    }
    if (i != 1) {
      throw null;
    }
    // This function deletes nothing itself; it only opens the dialog.
    ProductActivity.Companion.showDeleteDialog(((ProductMenuClickHandler) this.target).activity);
    return kotlin.Unit.INSTANCE;
  }

  public ProductSaveLambda(int i, Object target) {
    super(0);
    this.i = i;
    this.target = target;
  }
}
