/*
 * Zero-argument actions on the CustomerListActivity reached through a CustomerListShowAction. Id 0
 * reloads the list through the activity's onRefresh and shows the swipe-refresh spinner. Id 1
 * hides the spinner.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentadex.woocommerceapp.ui.customer.CustomerListActivity;

import app.util.ViewUtils;
import app.di.ViewIds;
import app.customer.ui.CustomerListShowAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomerRefreshAction extends Lambda implements Function0 {
    public final int id;
    /**
     * Holds a CustomerListShowAction; its activity field is read again on each call.
     */
    public final Object action;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The reload is requested before the spinner is shown, and the spinner then stays
                // until an id 1 call hides it.
                CustomerListActivity.onRefresh(((CustomerListShowAction) this.action).activity);
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((CustomerListShowAction) this.action).activity.findCachedView(ViewIds.layoutRefresh);
                // Throws if the layout has no refresh view under this id.
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "layoutRefresh");
                ViewUtils.startRefreshing(swipeRefreshLayout);
                return Unit.INSTANCE;
            case 1:
                SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) ((CustomerListShowAction) this.action).activity.findCachedView(ViewIds.layoutRefresh);
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout2, "layoutRefresh");
                ViewUtils.stopRefreshing(swipeRefreshLayout2);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public CustomerRefreshAction(int i, Object obj) {
        super(0);
        this.id = i;
        this.action = obj;
    }
}
