/*
 * Moves through the add-product pager on click. actionId 0 steps back one page, and actionId 1
 * steps forward or, on the last page, asks the activity to exit. Before a forward step or an exit,
 * the current page is fetched from the pager adapter and startAuthentication is called on it. The
 * move happens only if isSupported then returns true.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.di.ViewIds;
import app.base.ui.BiometricActionListener;
import com.fentadex.woocommerceapp.ui.product.AddProductActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WizardNavigationListener implements View.OnClickListener {
    /**
     * Chooses the direction: 0 back, 1 forward or finish.
     */
    public final int actionId;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int action = actionId;
        if (action != 0) {
            if (action == 1) {
                ViewPager2 viewPager2 = (ViewPager2)((AddProductActivity)target).findCachedView(ViewIds.pager);
                Intrinsics.checkNotNullExpressionValue(viewPager2, "pager");
                // With 4 pages, items 0 to 2 advance, and item 3 equals getItemCount() - 1, so it
                // takes the exit branch.
                int currentItem = viewPager2.getCurrentItem();
                // Advance to the next page, or finish on the last one.
                if (currentItem < AddProductActivity.getPagerAdapter((AddProductActivity)target).getItemCount() - 1) {
                    BiometricActionListener biometricActionListener = AddProductActivity.getPagerAdapter((AddProductActivity)target).getPage(currentItem);
                    // A null page blocks the advance, so the click does nothing.
                    if (biometricActionListener != null) {
                        biometricActionListener.startAuthentication();
                        if (biometricActionListener.isSupported()) {
                            ((ViewPager2)((AddProductActivity)target).findCachedView(ViewIds.pager)).setCurrentItem(currentItem + 1, true);
                        }
                    }
                } else {
                    BiometricActionListener biometricActionListener = AddProductActivity.getPagerAdapter((AddProductActivity)target).getPage(currentItem);
                    if (biometricActionListener != null) {
                        biometricActionListener.startAuthentication();
                        // isSupported is checked only after startAuthentication has been called on
                        // the same page, and a false result leaves the wizard on the last page.
                        if (biometricActionListener.isSupported()) {
                            AddProductActivity.requestExit((AddProductActivity)target);
                        }
                    }
                }
                return;
            }
            // Any other actionId throws NullPointerException, since throwing null raises one.
            throw null;
        }
        ViewPager2 viewPager2 = (ViewPager2)((AddProductActivity)target).findCachedView(ViewIds.pager);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "pager");
        // On the first page (item 0) a back click does nothing; from item 2 it moves to item 1
        // with a smooth scroll.
        if (viewPager2.getCurrentItem() > 0) {
            viewPager2 = (ViewPager2)((AddProductActivity)target).findCachedView(ViewIds.pager);
            ViewPager2 currentPager = (ViewPager2)((AddProductActivity)target).findCachedView(ViewIds.pager);
            Intrinsics.checkNotNullExpressionValue(currentPager, "pager");
            viewPager2.setCurrentItem(currentPager.getCurrentItem() - 1, true);
        }
    }

    public WizardNavigationListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }
}
