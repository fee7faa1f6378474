package unnamed;

import app.util.ViewUtils;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.ViewIds;
import api.response.NetworkResponse;
import com.fentadex.woocommerceapp.ui.order.OrderListActivity;

public final class OrderStateObserver<T> implements Observer {

  public final int i;
  public final Object target;

  @Override
  public final void onChanged(Object it) {
    // Both selectors act only when the response has a result; otherwise the change is ignored.
    if (this.i != 0) {
      if (this.i != 1) {
        throw null;
      }
      if (((NetworkResponse) it).hasResult()) {
        // Orders are refreshed first, then the layout's refresh view is passed on.
        OrderListActivity.refreshOrders((OrderListActivity) this.target);
        SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) ((OrderListActivity) this.target).findCachedView(ViewIds.layoutRefresh);
        ViewUtils.stopRefreshing(layoutRefresh);
      }
    } else if (((NetworkResponse) it).hasResult()) {
      // The dialog may be null, so it is dismissed only when present, before the list refresh.
      DialogFragment dialogFragment = ((OrderListActivity) this.target).dialog;
      if (dialogFragment != null) {
        dialogFragment.dismiss();
      }
      OrderListActivity.refreshOrders((OrderListActivity) this.target);
    }
  }

  public OrderStateObserver(int i, Object target) {
    this.i = i;
    this.target = target;
  }
}
