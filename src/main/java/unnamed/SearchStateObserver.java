/*
 * Observes network responses for the search screen and, when a response has a result, reruns the
 * order search with the activity's current searchText and searchStatus. With eventId 0 it first
 * dismisses the bottom sheet, if one is set. With eventId 1 it stops the pull-to-refresh spinner
 * after the search is started.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentadex.woocommerceapp.ui.search.SearchActivity;

import app.di.ViewIds;
import api.response.NetworkResponse;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SearchStateObserver<T> implements Observer<T> {
    /**
     * Fixed at construction; only 0 and 1 are handled.
     */
    public final int eventId;
    public final Object target;

    @Override
    public final void onChanged(T object) {
        int event = eventId;
        if (event != 0) {
            if (event == 1) {
                NetworkResponse networkResponse = (NetworkResponse)object;
                // A response without a result is ignored, so the spinner keeps running.
                if (networkResponse.hasResult()) {
                    SearchActivity.searchOrders((SearchActivity)target, ((SearchActivity)target).searchText, ((SearchActivity)target).searchStatus);
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)((SearchActivity)target).findCachedView(ViewIds.layoutRefresh);
                    Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "layoutRefresh");
                    // The spinner is stopped only after the new search has been requested.
                    ViewUtils.stopRefreshing(swipeRefreshLayout);
                }
                return;
            }
            // Any other eventId throws NullPointerException, since throwing null raises one.
            throw null;
        }
        // The value is cast without a null check, so a null value fails with NullPointerException
        // at hasResult.
        NetworkResponse networkResponse = (NetworkResponse)object;
        if (networkResponse.hasResult()) {
            DialogFragment dialogFragment = ((SearchActivity)target).bottomSheet;
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
            // The sheet is dismissed before searching, using whatever text and status the activity
            // holds at that moment.
            SearchActivity.searchOrders((SearchActivity)target, ((SearchActivity)target).searchText, ((SearchActivity)target).searchStatus);
        }
    }

    public SearchStateObserver(int eventId, Object target) {
        this.eventId = eventId;
        this.target = target;
    }
}
