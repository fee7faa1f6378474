/*
 * Click handler for the main screen's menu, where the selector chooses which list screen the
 * target activity opens: 0 customers, 1 products, 2 orders and 3 reviews. Any other selector
 * throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fentadex.woocommerceapp.ui.customer.CustomerListActivity;
import com.fentadex.woocommerceapp.ui.home.MainActivity;
import com.fentadex.woocommerceapp.ui.order.OrderListActivity;
import com.fentadex.woocommerceapp.ui.product.ProductListActivity;
import com.fentadex.woocommerceapp.ui.review.ReviewListActivity;

public final class MainMenuClickListener implements View.OnClickListener {

  public final int i;
  public final Object target;

  @Override
  public final void onClick(View it) {
    int i = this.i;
    switch (i) {
      case 0:
        FragmentActivity fragmentActivity = (MainActivity) this.target;
        Context context = (Context) this.target;
        // Cases 0, 2 and 3 share request code 1092, so a result handler cannot tell them apart by
        // the code alone.
        int re = 1092;
        fragmentActivity.startActivityForResult(new Intent(context, CustomerListActivity.class), re, null);
        return;
      case 1:
        Context context2 = (Context) this.target;
        // Products open without a result request, so nothing comes back to the main screen from
        // that list.
        context2.startActivity(new Intent(context2, ProductListActivity.class), null);
        return;
      case 2:
        FragmentActivity fragmentActivity3 = (MainActivity) this.target;
        Context context3 = (Context) this.target;
        re = 1092;
        fragmentActivity3.startActivityForResult(new Intent(context3, OrderListActivity.class), re, null);
        return;
      case 3:
        FragmentActivity fragmentActivity4 = (MainActivity) this.target;
        Context context4 = (Context) this.target;
        re = 1092;
        fragmentActivity4.startActivityForResult(new Intent(context4, ReviewListActivity.class), re, null);
        return;
      default:
        throw null;
    }
  }

  public MainMenuClickListener(int i, Object target) {
    this.i = i;
    this.target = target;
  }
}
