/*
 * Drives pull-to-refresh on the order list through the activity held by the retry action in
 * target. Variant 0 asks the activity to reload its orders and then shows the refresh spinner, and
 * variant 1 hides the spinner.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentadex.woocommerceapp.ui.order.OrderListActivity;

import app.di.ViewIds;
import app.order.ui.OrderListRetryAction;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderListRefreshAction extends Lambda implements Function0 {
    public final int variant;
    public final Object target;

    @Override
    public final Object invoke() {
        int which = variant;
        if (which != 0) {
            if (which == 1) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)((OrderListRetryAction)target).activity.findCachedView(ViewIds.layoutRefresh);
                // A missing refresh layout throws NullPointerException naming layoutRefresh.
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "layoutRefresh");
                ViewUtils.stopRefreshing(swipeRefreshLayout);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 or 1 throws NullPointerException, since throwing null
            // raises one.
            throw null;
        }
        // The reload is requested before the spinner starts, and both act on the same activity.
        OrderListActivity.reloadOrders(((OrderListRetryAction)target).activity);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)((OrderListRetryAction)target).activity.findCachedView(ViewIds.layoutRefresh);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "layoutRefresh");
        ViewUtils.startRefreshing(swipeRefreshLayout);
        return Unit.INSTANCE;
    }

    public OrderListRefreshAction(int variant, Object target) {
        // Arity 0 matches Function0.
        super(0);
        this.variant = variant;
        this.target = target;
    }
}
