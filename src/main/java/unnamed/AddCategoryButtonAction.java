/*
 * Zero-argument action on an AddCategoryActivity whose id picks one of three steps. Id 0 submits
 * the category, id 1 starts the loading animation on the add button, and id 2 stops it. Ids 1 and
 * 2 act on the same button, so stop undoes start.
 */
package unnamed;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.fentadex.woocommerceapp.ui.category.AddCategoryActivity;

import app.util.ViewUtils;
import app.di.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddCategoryButtonAction extends Lambda implements Function0 {
    public final int id;
    public final Object activity;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                AddCategoryActivity.submitCategory((AddCategoryActivity) this.activity);
                return Unit.INSTANCE;
            case 1:
                ViewUtils.startLoading((CircularProgressButton) ((AddCategoryActivity) this.activity).findCachedView(ViewIds.btnAdd));
                return Unit.INSTANCE;
            case 2:
                ViewUtils.stopLoading((CircularProgressButton) ((AddCategoryActivity) this.activity).findCachedView(ViewIds.btnAdd), (AddCategoryActivity) this.activity);
                return Unit.INSTANCE;
            default:
                // Any other id throws NullPointerException, and only when invoked, since the
                // constructor does not check the id.
                throw null;
        }
    }

    public AddCategoryButtonAction(int i, Object obj) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.id = i;
        this.activity = obj;
    }
}
