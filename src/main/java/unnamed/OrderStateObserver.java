/*
 * Observer of network responses for the order list screen that acts only when a response has a
 * result and ignores the rest. Selector 0 closes any open dialog before reloading orders; selector
 * 1 reloads orders and ends the pull-to-refresh spinner.
 */
package unnamed;

import app.util.ViewUtils;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.ViewIds;
import api.response.NetworkResponse;
import com.fentadex.woocommerceapp.ui.order.OrderListActivity;

public final class OrderStateObserver<T> implements Observer<T> {

  public final int i;
  public final Object target;

  @Override
  public final void onChanged(T it) {
    if (this.i != 0) {
      if (this.i != 1) {
        // Other selectors throw a NullPointerException on the first change.
        throw null;
      }
      if (((NetworkResponse) it).hasResult()) {
        ((OrderListActivity) this.target).refreshOrders();
        SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) ((OrderListActivity) this.target).findViewById(ViewIds.layoutRefresh);
        ViewUtils.stopRefreshing(layoutRefresh);
      }
    } else if (((NetworkResponse) it).hasResult()) {
      DialogFragment dialogFragment = ((OrderListActivity) this.target).getDialog();
      // The screen may have no dialog open, so a null dialog is skipped.
      if (dialogFragment != null) {
        dialogFragment.dismiss();
      }
      ((OrderListActivity) this.target).refreshOrders();
    }
  }

  public OrderStateObserver(int i, Object target) {
    this.i = i;
    this.target = target;
  }
}
