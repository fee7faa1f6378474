/*
 * Observer of network responses for MainActivity. With id 0, a response that has a result closes
 * the activity's dialog, if one is set, and hides the dialog loader. With id 1, it hides the
 * content loader and stops the swipe-refresh on the main layout. Both ignore responses that have
 * no result.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentadex.woocommerceapp.ui.home.MainActivity;

import app.util.ViewUtils;
import app.di.ViewIds;
import api.response.NetworkResponse;
import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver<T> implements Observer<T> {
    public final int id;
    /**
     * The MainActivity, cast again on each change.
     */
    public final Object activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        int i = this.id;
        if (i == 0) {
            // T must be a NetworkResponse, because any other value fails this cast.
            if (((NetworkResponse) t).hasResult()) {
                DialogFragment dialogFragment = ((MainActivity) this.activity).dialog;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                ((MainActivity) this.activity).getDialogLoader().hide();
            }
        } else if (i != 1) {
            // An unknown id throws only when the first value arrives, not at construction.
            throw null;
        } else if (((NetworkResponse) t).hasResult()) {
            MainActivity.getContentLoader((MainActivity) this.activity).hide();
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((MainActivity) this.activity).findCachedView(ViewIds.nsv_main_activity);
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "nsv_main_activity");
            ViewUtils.stopRefreshing(swipeRefreshLayout);
        }
    }

    public ResultObserver(int i, Object obj) {
        this.id = i;
        this.activity = obj;
    }
}
