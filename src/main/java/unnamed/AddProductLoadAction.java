/*
 * Zero-argument actions that switch an AddProductActivity between its busy and idle looks. Id 0
 * shows the loading indicator, fades out the button row and starts product creation through the
 * activity's view model. Id 1 shows the buttons again and hides the indicator. Both find their
 * views through findCachedView by their ViewIds.
 */
package unnamed;

import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;
import com.fentadex.woocommerceapp.ui.product.AddProductActivity;

import app.util.ViewUtils;
import app.di.ViewIds;
import app.product.handlers.CreateProductCoroutine;
import app.product.handlers.ProductCrudViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddProductLoadAction extends Lambda implements Function0 {
    public final int id;
    public final Object activity;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ((AddProductActivity) this.activity).findCachedView(ViewIds.avl);
                // checkNotNullExpressionValue throws, naming the view, if it is not found, so a
                // layout without these ids fails here rather than later.
                Intrinsics.checkNotNullExpressionValue(aVLoadingIndicatorView, "avl");
                ViewUtils.show(aVLoadingIndicatorView);
                LinearLayout linearLayout = (LinearLayout) ((AddProductActivity) this.activity).findCachedView(ViewIds.layoutButtons);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutButtons");
                ViewUtils.fadeOut(linearLayout);
                ProductCrudViewModel productCrudViewModel = ((AddProductActivity) this.activity).getViewModel();
                // Without a view model this step ends in a NullPointerException after the
                // indicator and fade have already run, which leaves the screen looking busy.
                if (productCrudViewModel == null) {
                    throw null;
                }
                // The creation coroutine gets the same view model it is launched in.
                ViewUtils.launchInScope(productCrudViewModel, new CreateProductCoroutine(productCrudViewModel));
                return Unit.INSTANCE;
            case 1:
                AVLoadingIndicatorView aVLoadingIndicatorView2 = (AVLoadingIndicatorView) ((AddProductActivity) this.activity).findCachedView(ViewIds.avl);
                Intrinsics.checkNotNullExpressionValue(aVLoadingIndicatorView2, "avl");
                ViewUtils.hide(aVLoadingIndicatorView2);
                LinearLayout linearLayout2 = (LinearLayout) ((AddProductActivity) this.activity).findCachedView(ViewIds.layoutButtons);
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "layoutButtons");
                // Case 1 does not cancel the coroutine; it only restores the views.
                ViewUtils.fadeIn(linearLayout2);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public AddProductLoadAction(int i, Object obj) {
        super(0);
        this.id = i;
        this.activity = obj;
    }
}
