/*
 * Click handler for a swipeable order row that holds the row view, the adapter and the order:
 * selector 0 reports the order as selected and 1 as deleted, both through the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.fentadex.woocommerceapp.model.order.Order;
import app.di.ViewIds;
import app.home.list.OrderAdapter;

public final class OrderSwipeClickListener implements View.OnClickListener {

  public final int i;
  public final Object target, presenter, order;

  @Override
  public final void onClick(View it) {
    // Each branch closes the row's swipe layout before notifying the listener, so the row is
    // already closed when the listener acts.
    if (this.i != 0) {
      if (this.i != 1) {
        throw null;
      }
      ((SwipeLayout) ((View) this.target).findViewById(ViewIds.layoutSwipe)).close();
      ((OrderAdapter) this.presenter).listener.onOrderDeleted(((Order) this.order));
      return;
    }
    ((SwipeLayout) ((View) this.target).findViewById(ViewIds.layoutSwipe)).close();
    ((OrderAdapter) this.presenter).listener.onOrderSelected(((Order) this.order));
  }

  public OrderSwipeClickListener(
    int i, Object target, Object presenter, Object order) {
    this.i = i;
    this.target = target;
    this.presenter = presenter;
    this.order = order;
  }
}
