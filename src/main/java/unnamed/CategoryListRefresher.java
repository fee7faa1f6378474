/*
 * Supplies two no-argument callbacks for the category list screen. Kind 0 restarts collection of
 * the category data and shows the swipe-refresh spinner, and kind 1 hides that spinner. The target
 * is a CategoryListDialogAction, and both branches reach the screen through its activity field.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentadex.woocommerceapp.ui.category.CategoryListActivity;

import app.category.ui.CategoryListDialogAction;
import app.di.ViewIds;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryListRefresher extends Lambda implements Function0
{
    public final int kind;
    /**
     * A CategoryListDialogAction; its activity must be a CategoryListActivity for kind 0's cast to
     * succeed.
     */
    public final Object target;
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // Collection is started first, then the refresh indicator is turned on; kind 1 is
                // the callback that turns it off again.
                CategoryListActivity.startCollecting((CategoryListActivity)(((CategoryListDialogAction)this.target).activity));
                SwipeRefreshLayout layout = (SwipeRefreshLayout)(((CategoryListDialogAction)this.target).activity.findCachedView(ViewIds.layoutRefresh));
                Intrinsics.checkNotNullExpressionValue(layout, "layoutRefresh");
                ViewUtils.startRefreshing(layout);
                return Unit.INSTANCE;
            case 1:
                SwipeRefreshLayout layout2 = (SwipeRefreshLayout)(((CategoryListDialogAction)this.target).activity.findCachedView(ViewIds.layoutRefresh));
                Intrinsics.checkNotNullExpressionValue(layout2, "layoutRefresh");
                ViewUtils.stopRefreshing(layout2);
                return Unit.INSTANCE;

            // Any kind other than 0 or 1 throws a NullPointerException.
            default: throw null;

        }
    }

    /**
     * super(0) declares the callback's arity as zero.
     */
    public CategoryListRefresher(int i, Object activity) {
        super(0);
        this.kind = i;
        this.target = activity;
    }
}
