/*
 * Refresh callbacks for the product list, reached through the activity held by a
 * PermissionRequestAction: id 0 asks the activity to reload its products and shows the swipe
 * refresh spinner, and id 1 hides the spinner. Both look up the same layoutRefresh view, so the
 * two ids toggle one spinner.
 */
package unnamed;

import app.util.ViewUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.ViewIds;
import app.product.handlers.PermissionRequestAction;
import com.fentadex.woocommerceapp.ui.product.ProductListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductListRefreshLambda extends Lambda implements Function0 {
    // Selects which of the merged actions runs
    public final int id;
    public final Object owner;

    public ProductListRefreshLambda(int i, Object obj) {
        super(0);
        this.id = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        if (i == 0) {
            ((PermissionRequestAction) this.owner).activity.refreshProducts();
            // Unlike the cached lookups elsewhere, the layout is found with plain findViewById on
            // each call, after refreshProducts has already been started.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((PermissionRequestAction) this.owner).activity.findViewById(ViewIds.layoutRefresh);
            // A null lookup throws here with the name layoutRefresh.
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "layoutRefresh");
            ViewUtils.startRefreshing(swipeRefreshLayout);
            return Unit.INSTANCE;
        } else if (i == 1) {
            SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) ((PermissionRequestAction) this.owner).activity.findViewById(ViewIds.layoutRefresh);
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout2, "layoutRefresh");
            ViewUtils.stopRefreshing(swipeRefreshLayout2);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
