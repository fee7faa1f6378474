/*
 * Supplies two no-argument callbacks for the tag list. Kind 0 asks the TagListActivity to reload
 * its tags and turns on the swipe-refresh indicator, and kind 1 turns the indicator off. The
 * target is a ShowTagsAction, and the screen is reached through its activity field.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentadex.woocommerceapp.ui.tag.TagListActivity;

import app.di.ViewIds;
import app.tag.ui.ShowTagsAction;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagListRefresher extends Lambda implements Function0
{
    public final int kind;
    /**
     * A ShowTagsAction; its activity must be a TagListActivity for kind 0's cast to succeed.
     */
    public final Object target;
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // This screen reloads through refreshTags, where the category and coupon lists
                // call startCollecting.
                TagListActivity.refreshTags((TagListActivity)(((ShowTagsAction)this.target).activity));
                SwipeRefreshLayout layout = (SwipeRefreshLayout)(((ShowTagsAction)this.target).activity.findCachedView(ViewIds.layoutRefresh));
                Intrinsics.checkNotNullExpressionValue(layout, "layoutRefresh");
                ViewUtils.startRefreshing(layout);
                return Unit.INSTANCE;
            case 1:
                SwipeRefreshLayout layout2 = (SwipeRefreshLayout)(((ShowTagsAction)this.target).activity.findCachedView(ViewIds.layoutRefresh));
                Intrinsics.checkNotNullExpressionValue(layout2, "layoutRefresh");
                ViewUtils.stopRefreshing(layout2);
                return Unit.INSTANCE;

            // Any kind other than 0 or 1 throws a NullPointerException.
            default: throw null;

        }
    }

    /**
     * super(0) marks the callback as taking zero arguments.
     */
    public TagListRefresher(int i, Object activity) {
        super(0);
        this.kind = i;
        this.target = activity;
    }
}
