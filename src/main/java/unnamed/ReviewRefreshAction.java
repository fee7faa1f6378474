/*
 * Two callbacks for the review list, both reached through the activity of the owning
 * ReviewListErrorDialog. Mode 0 reloads the reviews and then starts the refresh indicator, and
 * mode 1 stops that indicator.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.ViewUtils;
import app.di.ViewIds;
import app.review.edit.ReviewListErrorDialog;

import com.fentadex.woocommerceapp.ui.review.ReviewListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewRefreshAction extends Lambda implements Function0 {
   public final int mode;
   /**
    * Must be a ReviewListErrorDialog; its activity field gives access to the list screen.
    */
   public final Object owner;

   public ReviewRefreshAction(int mode, Object owner) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      SwipeRefreshLayout refreshLayout;
      switch(this.mode) {
      case 0:
         ((ReviewListErrorDialog)this.owner).activity.loadReviews();
         // The indicator is started only after loadReviews has been called, on the same
         // layoutRefresh view that mode 1 stops.
         refreshLayout = (SwipeRefreshLayout)((ReviewListErrorDialog)this.owner).activity.findCachedView(ViewIds.layoutRefresh);
         Intrinsics.checkNotNullExpressionValue(refreshLayout, "layoutRefresh");
         ViewUtils.startRefreshing(refreshLayout);
         return Unit.INSTANCE;
      case 1:
         refreshLayout = (SwipeRefreshLayout)((ReviewListErrorDialog)this.owner).activity.findCachedView(ViewIds.layoutRefresh);
         Intrinsics.checkNotNullExpressionValue(refreshLayout, "layoutRefresh");
         ViewUtils.stopRefreshing(refreshLayout);
         return Unit.INSTANCE;
      default:
         // Modes other than 0 and 1 throw NullPointerException.
         throw null;
      }
   }
}
