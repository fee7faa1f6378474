/*
 * Click handler for the entries of MainActivity's menu, where each id fixed at construction names
 * one entry. Id 0 toggles the clicked item through MainActivity.toggleMenuItem. Ids 1 to 10 each
 * open one screen (coupons, settings, profile, tags, products, reviews, customers, categories,
 * orders, reports) and then highlight the clicked view through MainActivity.highlightMenuItem.
 * Because the clicked view is passed to those static helpers, the listener must be attached to the
 * view that should change. Any other id throws NullPointerException on click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fentadex.woocommerceapp.ui.category.CategoryListActivity;
import com.fentadex.woocommerceapp.ui.coupon.CouponListActivity;
import com.fentadex.woocommerceapp.ui.customer.CustomerListActivity;
import com.fentadex.woocommerceapp.ui.home.MainActivity;
import com.fentadex.woocommerceapp.ui.order.OrderListActivity;
import com.fentadex.woocommerceapp.ui.product.ProductListActivity;
import com.fentadex.woocommerceapp.ui.profile.ProfileActivity;
import com.fentadex.woocommerceapp.ui.report.ReportActivity;
import com.fentadex.woocommerceapp.ui.review.ReviewListActivity;
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity;
import com.fentadex.woocommerceapp.ui.tag.TagListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener2 implements View.OnClickListener {
    public final int id;
    /**
     * The MainActivity that owns the menu, used both as the Intent context and as the target of
     * the menu helpers.
     */
    public final Object activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                // The Kotlin null check throws, naming it, if the click arrives with no view, and
                // does so before anything is toggled.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.toggleMenuItem(mainActivity, view, false);
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.activity;
                // The screen is started first and the highlight follows in the same click; passing
                // null options uses the default launch.
                mainActivity2.startActivity(new Intent(mainActivity2, CouponListActivity.class), null);
                MainActivity mainActivity3 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Every case that opens a screen passes the same false and 2 arguments, so the
                // only difference between ids 1 to 10 is the target screen and, for orders, the
                // launch call.
                MainActivity.highlightMenuItem(mainActivity3, view, false, 2);
                return;
            case 2:
                MainActivity mainActivity4 = (MainActivity) this.activity;
                mainActivity4.startActivity(new Intent(mainActivity4, SettingsActivity.class), null);
                MainActivity mainActivity5 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.highlightMenuItem(mainActivity5, view, false, 2);
                return;
            case 3:
                MainActivity mainActivity6 = (MainActivity) this.activity;
                mainActivity6.startActivity(new Intent(mainActivity6, ProfileActivity.class), null);
                MainActivity mainActivity7 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.highlightMenuItem(mainActivity7, view, false, 2);
                return;
            case 4:
                MainActivity mainActivity8 = (MainActivity) this.activity;
                mainActivity8.startActivity(new Intent(mainActivity8, TagListActivity.class), null);
                MainActivity mainActivity9 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.highlightMenuItem(mainActivity9, view, false, 2);
                return;
            case 5:
                MainActivity mainActivity10 = (MainActivity) this.activity;
                mainActivity10.startActivity(new Intent(mainActivity10, ProductListActivity.class), null);
                MainActivity mainActivity11 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.highlightMenuItem(mainActivity11, view, false, 2);
                return;
            case 6:
                MainActivity mainActivity12 = (MainActivity) this.activity;
                mainActivity12.startActivity(new Intent(mainActivity12, ReviewListActivity.class), null);
                MainActivity mainActivity13 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.highlightMenuItem(mainActivity13, view, false, 2);
                return;
            case 7:
                MainActivity mainActivity14 = (MainActivity) this.activity;
                mainActivity14.startActivity(new Intent(mainActivity14, CustomerListActivity.class), null);
                MainActivity mainActivity15 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.highlightMenuItem(mainActivity15, view, false, 2);
                return;
            case 8:
                MainActivity mainActivity16 = (MainActivity) this.activity;
                mainActivity16.startActivity(new Intent(mainActivity16, CategoryListActivity.class), null);
                MainActivity mainActivity17 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.highlightMenuItem(mainActivity17, view, false, 2);
                return;
            case 9:
                MainActivity mainActivity18 = (MainActivity) this.activity;
                // Only the orders screen is started for a result, so MainActivity gets its outcome
                // back in onActivityResult under request code 5489.
                mainActivity18.startActivityForResult(new Intent(mainActivity18, OrderListActivity.class), 5489, null);
                MainActivity mainActivity19 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.highlightMenuItem(mainActivity19, view, false, 2);
                return;
            case 10:
                MainActivity mainActivity20 = (MainActivity) this.activity;
                mainActivity20.startActivity(new Intent(mainActivity20, ReportActivity.class), null);
                MainActivity mainActivity21 = (MainActivity) this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                MainActivity.highlightMenuItem(mainActivity21, view, false, 2);
                return;
            default:
                // The constructor does not check the id, so a bad one shows up only on the first
                // click.
                throw null;
        }
    }

    /**
     * The id and activity are stored as given, and each click reads them again.
     */
    public MainMenuClickListener2(int i, Object obj) {
        this.id = i;
        this.activity = obj;
    }
}
