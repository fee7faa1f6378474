/*
 * Refresh callbacks for the search screen, reached through the activity held by a
 * SearchDialogLauncher: id 0 reruns the search that matches the activity's searchType and shows
 * the swipe refresh spinner, and id 1 hides it. The rerun reuses the activity's stored searchText
 * and searchStatus, so it repeats whatever query those fields hold. Both ids act on the same
 * layoutRefresh view.
 */
package unnamed;

import app.util.ViewUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.ViewIds;
import app.search.handlers.SearchDialogLauncher;
import com.fentadex.woocommerceapp.ui.search.SearchActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchRefreshLambda extends Lambda<Unit> implements Function0<Unit> {
    // Selects which of the merged actions runs
    public final int id;
    public final Object owner;

    public SearchRefreshLambda(int i, Object obj) {
        super(0);
        this.id = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.id;
        if (i == 0) {
            // Ordinal 0 searches orders and ordinal 1 searches products; any other ordinal runs no
            // search but still starts the spinner below.
            int ordinal = ((SearchDialogLauncher) this.owner).activity.searchType.ordinal();
            if (ordinal == 0) {
                SearchActivity.searchOrders(((SearchDialogLauncher) this.owner).activity, ((SearchDialogLauncher) this.owner).activity.searchText, ((SearchDialogLauncher) this.owner).activity.searchStatus);
            } else if (ordinal == 1) {
                SearchActivity.searchProducts(((SearchDialogLauncher) this.owner).activity, ((SearchDialogLauncher) this.owner).activity.searchText, ((SearchDialogLauncher) this.owner).activity.searchStatus);
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((SearchDialogLauncher) this.owner).activity.findCachedView(ViewIds.layoutRefresh);
            // Throws here with the name layoutRefresh if the cached lookup returns null.
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "layoutRefresh");
            ViewUtils.startRefreshing(swipeRefreshLayout);
            return Unit.INSTANCE;
        } else if (i == 1) {
            SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) ((SearchDialogLauncher) this.owner).activity.findCachedView(ViewIds.layoutRefresh);
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout2, "layoutRefresh");
            ViewUtils.stopRefreshing(swipeRefreshLayout2);
            return Unit.INSTANCE;
        } else {
            // Any id other than 0 or 1 ends here with a NullPointerException.
            throw null;
        }
    }
}
