/*
 * Click handler for the report screen's menu. The mode chosen at construction decides which report
 * fragment a click opens. Each click builds a new fragment instance and passes it, with the owning
 * ReportActivity, to ReportActivity.showFragment.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import app.report.dashboard.CustomersReportFragment;
import app.report.dashboard.OrdersStatusFragment;
import app.report.dashboard.ReviewsReportFragment;
import app.report.dashboard.SalesReportFragment;
import app.report.dashboard.TopCouponReportFragment;
import app.report.dashboard.TopSellersFragment;

import com.fentadex.woocommerceapp.ui.report.ReportActivity;

public final class ReportMenuClickListener implements OnClickListener {
   /**
    * Ranges from 0 to 5, one value per report fragment; 0 opens SalesReportFragment and 5 opens
    * OrdersStatusFragment.
    */
   public final int mode;
   public final Object owner;

   public ReportMenuClickListener(int mode, Object owner) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         ReportActivity.showFragment((ReportActivity)this.owner, new SalesReportFragment());
         return;
      case 1:
         ReportActivity.showFragment((ReportActivity)this.owner, new TopSellersFragment());
         return;
      case 2:
         ReportActivity.showFragment((ReportActivity)this.owner, new TopCouponReportFragment());
         return;
      case 3:
         ReportActivity.showFragment((ReportActivity)this.owner, new CustomersReportFragment());
         return;
      case 4:
         ReportActivity.showFragment((ReportActivity)this.owner, new ReviewsReportFragment());
         return;
      case 5:
         ReportActivity.showFragment((ReportActivity)this.owner, new OrdersStatusFragment());
         return;
      default:
         // A mode outside 0 to 5 throws NullPointerException on click.
         throw null;
      }
   }
}
