/*
 * Handles clicks on the two actions revealed by swiping an order row. Each kind first closes the
 * row's SwipeLayout. Then, if an order is bound, it forwards the order to the adapter's listener
 * as the primary action (kind 0) or the secondary action (kind 1). The target is the row view, and
 * the owner is an OrderAdapter whose listener must be an OrderListener.
 */
package unnamed;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.fentadex.woocommerceapp.model.order.Order;

import app.di.ViewIds;
import app.order.ui.OrderAdapter;

public final class OrderSwipeClickListener2 implements View.OnClickListener
{
    public final int kind;
    /**
     * The OrderAdapter whose listener receives the action.
     */
    public final Object owner;
    public final Object order;
    public final Object target;
    @Override
    public final void onClick(View v) {
        switch(this.kind) {
            case 0:
                ((SwipeLayout)((View)target).findViewById(ViewIds.layoutSwipe)).close();
                // The row is closed even when no order is attached; the listener is called only
                // when one is attached.
                if(order != null) {
                    ((OrderAdapter.OrderListener)((OrderAdapter)owner).listener).onPrimarySwipeAction((Order)order);
                }
                return;
            case 1:
                ((SwipeLayout)((View)target).findViewById(ViewIds.layoutSwipe)).close();
                if(order != null) {
                    ((OrderAdapter.OrderListener)((OrderAdapter)owner).listener).onSecondarySwipeAction((Order)order);
                }
                return;

            // Other kinds throw a NullPointerException.
            default: throw null;

        }
    }

    /**
     * The argument order is view, adapter, order; they are stored as target, owner and order.
     */
    public OrderSwipeClickListener2(int id, Object view, Object adapter, Object order) {
        super();
        this.kind = id;
        this.target = view;
        this.owner = adapter;
        this.order = order;
    }
}
