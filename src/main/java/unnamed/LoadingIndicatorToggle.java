/*
 * Runs one of three actions on a draft dialog, chosen by variant. Variant 0 shows the loading
 * indicator and hides the icon, and variant 1 does the reverse, so the two are used as a pair
 * around pending work. Variant 2 sets the pending product item's status to "draft" and then
 * launches a product-creation coroutine on the dialog's view model.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;

import com.wang.avi.AVLoadingIndicatorView;

import app.di.ViewIds;
import app.product.handlers.CreateProductCoroutine;
import app.product.handlers.ProductCrudViewModel;
import app.product.category.DraftDialog;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadingIndicatorToggle extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Selects the action: 0 show loading, 1 hide loading, 2 save as draft.
     */
    public final int variant;
    public final Object target;

    @Override
    public final Unit invoke() {
        int which = variant;
        if (which != 0) {
            if (which != 1) {
                // The status is written before the coroutine is launched, so the item already
                // carries "draft" when the coroutine starts.
                if (which == 2) {
                    ((DraftDialog) target).getViewModel().getAddProductItem().setStatus("draft");
                    ProductCrudViewModel productCrudViewModel = ((DraftDialog) target).getViewModel();
                    if (productCrudViewModel == null) {
                        throw null;
                    }
                    ViewUtils.launchInScope(productCrudViewModel, new CreateProductCoroutine(productCrudViewModel));
                    return Unit.INSTANCE;
                }
                // Any variant other than 0, 1 or 2 throws NullPointerException, since throwing
                // null raises one.
                throw null;
            }
            AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView)((DraftDialog)target).findCachedView(ViewIds.avl);
            // Each view is null-checked on its own, so a missing indicator does not stop the icon
            // from being shown.
            if (aVLoadingIndicatorView != null) {
                ViewUtils.invisible(aVLoadingIndicatorView);
            }
            AppCompatImageView appCompatImageView = (AppCompatImageView)((DraftDialog)target).findCachedView(ViewIds.ivIcon);
            if (appCompatImageView != null) {
                ViewUtils.show(appCompatImageView);
            }
            return Unit.INSTANCE;
        }
        AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView)((DraftDialog)target).findCachedView(ViewIds.avl);
        // Indicator and icon are swapped in the opposite direction from variant 1, so calling 0
        // and then 1 restores the original state.
        if (aVLoadingIndicatorView != null) {
            ViewUtils.show(aVLoadingIndicatorView);
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView)((DraftDialog)target).findCachedView(ViewIds.ivIcon);
        if (appCompatImageView != null) {
            ViewUtils.invisible(appCompatImageView);
        }
        return Unit.INSTANCE;
    }

    public LoadingIndicatorToggle(int variant, Object target) {
        // Arity 0 matches Function0.
        super(0);
        this.variant = variant;
        this.target = target;
    }
}
