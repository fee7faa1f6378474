/*
 * Runs one of three no-argument callbacks for the add-tag screen, chosen by the kind given to the
 * constructor. Kind 0 reads the name, slug and description fields into a new Tag and launches the
 * save coroutine on the screen's view model. Kind 1 puts the add button into its loading state,
 * and kind 2 takes it out again. The target is held as Object and cast to AddTagActivity on each
 * call, so it must be that activity. Every handled branch returns Unit.INSTANCE as the callback's
 * result.
 */
package unnamed;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.tags.Tag;
import com.fentadex.woocommerceapp.ui.tag.AddTagActivity;

import app.di.ViewIds;
import app.tag.ui.AddTagCoroutine;
import app.tag.ui.TagViewModel;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddTagAction extends Lambda implements Function0
{
    /**
     * Selects the branch in invoke; only 0, 1 and 2 are handled, and any other value makes invoke
     * throw a NullPointerException.
     */
    public final int kind;
    /**
     * The AddTagActivity whose views and view model each branch reads.
     */
    public final Object target;
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                TagViewModel viewModel = ((AddTagActivity)this.target).getViewModel();
                TextInputEditText etName = (TextInputEditText)(((AddTagActivity)this.target).findCachedView(ViewIds.etName));
                Intrinsics.checkNotNullExpressionValue(etName, "etName");
                // Trimmed text, so whitespace around what the user typed does not reach the tag.
                String name = ViewUtils.trimmedText(etName);
                TextInputEditText etSlug = (TextInputEditText)(((AddTagActivity)this.target).findCachedView(ViewIds.etSlug));
                Intrinsics.checkNotNullExpressionValue(etSlug, "etSlug");
                String slug = ViewUtils.trimmedText(etSlug);
                TextInputEditText etDescription = (TextInputEditText)(((AddTagActivity)this.target).findCachedView(ViewIds.etDescription));
                Intrinsics.checkNotNullExpressionValue(etDescription, "etDescription");
                // Only the second to fourth arguments come from the form; the first and the last
                // two are passed as null.
                Tag tag = new Tag(null, name, slug, ViewUtils.trimmedText(etDescription), null, null);
                // A null view model ends here with a NullPointerException before anything is
                // launched.
                if(viewModel == null) {
                    throw null;
                }

                Intrinsics.checkNotNullParameter(tag, "tag");
                // Saving runs in the view model's scope, so invoke returns at once without waiting
                // for the result.
                ViewUtils.launchInScope(viewModel, new AddTagCoroutine(viewModel, tag));
                return Unit.INSTANCE;
            case 1:
                ViewUtils.startLoading((CircularProgressButton)(((AddTagActivity)this.target).findCachedView(ViewIds.btnAdd)));
                return Unit.INSTANCE;
            case 2:
                // The activity fills the second argument, the slot the coupon and review forms
                // fill with a Context.
                ViewUtils.stopLoading((CircularProgressButton)(((AddTagActivity)this.target).findCachedView(ViewIds.btnAdd)),
                        (AddTagActivity)this.target);
                return Unit.INSTANCE;

            default: throw null;

        }
    }

    /**
     * i picks the branch and activity becomes the target; super(0) gives the Lambda an arity of
     * zero, matching Function0.
     */
    public AddTagAction(int i, Object activity) {
        super(0);
        this.kind = i;
        this.target = activity;
    }
}
