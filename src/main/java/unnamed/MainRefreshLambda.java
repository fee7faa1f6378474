/*
 * Refresh callbacks for the main screen, reached through the activity held by a
 * ShowAuthDialogAction: id 0 asks the activity's view model to refresh and then shows the swipe
 * refresh spinner, and id 1 hides that spinner. Both find the same SwipeRefreshLayout through the
 * activity's cached view lookup, so they act on one spinner.
 */
package unnamed;

import app.util.ViewUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.ViewIds;
import app.ui.home.ShowAuthDialogAction;
import com.fentadex.woocommerceapp.ui.home.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainRefreshLambda extends Lambda implements Function0 {
    // Selects which of the merged actions runs
    public final int id;
    public final Object owner;

    public MainRefreshLambda(int i, Object obj) {
        super(0);
        this.id = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        if (i == 0) {
            // The refresh is requested before the spinner starts; nothing here hides it again, so
            // id 1 has to be run for that.
            MainActivity.getViewModel(((ShowAuthDialogAction) this.owner).activity).refresh();
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((ShowAuthDialogAction) this.owner).activity._$_findCachedViewById(ViewIds.nsv_main_activity);
            // A null lookup throws here with the name nsv_main_activity instead of failing later
            // inside ViewUtils.
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "nsv_main_activity");
            ViewUtils.startRefreshing(swipeRefreshLayout);
            return Unit.INSTANCE;
        } else if (i == 1) {
            SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) ((ShowAuthDialogAction) this.owner).activity._$_findCachedViewById(ViewIds.nsv_main_activity);
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout2, "nsv_main_activity");
            ViewUtils.stopRefreshing(swipeRefreshLayout2);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
