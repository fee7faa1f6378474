/*
 * Bundles three no-argument actions for a category info sheet, and the constructor's variant picks
 * the one invoke runs. Variants 0 and 1 start and stop the loading state of the update button, and
 * variant 1 passes the sheet's context when it stops. Variant 2 writes the name and slug fields
 * into the sheet's category and launches an edit coroutine with that category on the sheet's view
 * model. The target is cast to the sheet in every branch.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.category.Category;

import app.di.ViewIds;
import app.category.ui.CategoryInfoSheet;
import app.category.ui.CategoryViewModel;
import app.category.ui.EditCategoryCoroutine;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryUpdateAction extends Lambda implements Function0 {
    /**
     * Chooses the branch of invoke; values other than 0, 1 and 2 reach the throw.
     */
    public final int variant;
    /**
     * Kept as Object, so a wrong type surfaces as ClassCastException at invoke time, not at
     * construction.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        int which = variant;
        if (which != 0) {
            if (which != 1) {
                if (which == 2) {
                    AppCompatEditText appCompatEditText;
                    Category category = ((CategoryInfoSheet)target).category;
                    // The fields are read only when there is a category to receive them, and
                    // otherwise no coroutine starts.
                    if (category != null) {
                        appCompatEditText = (TextInputEditText)((CategoryInfoSheet)target).findViewCached(ViewIds.etName);
                        // A missing etName view fails here with a NullPointerException that names
                        // the expression, before any value is written.
                        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "etName");
                        category.setName(String.valueOf(appCompatEditText.getText()));
                        appCompatEditText = (TextInputEditText)((CategoryInfoSheet)target).findViewCached(ViewIds.etSlug);
                        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "etSlug");
                        // The name is set before the slug, so if the slug lookup fails, the
                        // category already holds the new name.
                        category.setSlug(String.valueOf(appCompatEditText.getText()));
                    } else {
                        category = null;
                    }
                    if (category != null) {
                        CategoryViewModel categoryViewModel = (CategoryViewModel)((CategoryInfoSheet)target).getViewModel();
                        // A null id becomes -1; for example, an id of 7 is passed as 7.
                        int categoryId = category.getId() != null ? category.getId() : -1;
                        ViewUtils.launchInScope(categoryViewModel, new EditCategoryCoroutine(categoryViewModel, categoryId, category));
                    }
                    return Unit.INSTANCE;
                }
                // An unknown variant throws NullPointerException, since throwing null raises one.
                throw null;
            }
            CircularProgressButton circularProgressButton = (CircularProgressButton)((CategoryInfoSheet)target).findViewCached(ViewIds.btnUpdate);
            if (circularProgressButton != null) {
                Context context = ((CategoryInfoSheet)target).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ViewUtils.stopLoading(circularProgressButton, context);
            }
            return Unit.INSTANCE;
        }
        CircularProgressButton circularProgressButton = (CircularProgressButton)((CategoryInfoSheet)target).findViewCached(ViewIds.btnUpdate);
        if (circularProgressButton != null) {
            ViewUtils.startLoading(circularProgressButton);
        }
        return Unit.INSTANCE;
    }

    public CategoryUpdateAction(int variant, Object target) {
        // Passes arity 0 to Lambda to match Function0.
        super(0);
        this.variant = variant;
        this.target = target;
    }
}
