/*
 * Drives the edit-tag bottom sheet's update button with one zero-argument function class whose
 * action picks the branch. Action 0 puts btnUpdate into its loading state and 1 stops that state
 * using the sheet's context. Action 2 copies the description field into the sheet's tag and
 * launches EditTagCoroutine on the view model.
 */
package unnamed;

import app.util.ViewUtils;

import android.content.Context;

import app.di.ViewIds;
import app.tag.ui.EditTagBottomSheet;
import app.tag.ui.EditTagCoroutine;
import app.tag.ui.TagViewModel;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.tags.Tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateTagAction extends Lambda<Unit> implements Function0<Unit> {
    public final int action;
    public final Object target;

    public UpdateTagAction(int action, Object target) {
        // super(0) declares zero parameters, matching Function0.
        super(0);
        this.action = action;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int action = this.action;
        if (action != 0) {
            Tag updatedTag = null;
            if (action == 1) {
                CircularProgressButton circularProgressButton = (CircularProgressButton) ((EditTagBottomSheet) this.target).findViewCached(ViewIds.btnUpdate);
                // A null button skips the call.
                if (circularProgressButton != null) {
                    Context context = ((EditTagBottomSheet) this.target).requireContext();
                    ViewUtils.stopLoading(circularProgressButton, context);
                }
                return Unit.INSTANCE;
            } else if (action == 2) {
                Tag tag = ((EditTagBottomSheet) this.target).tag;
                // Without a tag nothing is saved, and the call still returns Unit.
                if (tag != null) {
                    TextInputEditText textInputEditText = (TextInputEditText) ((EditTagBottomSheet) this.target).findViewCached(ViewIds.etDescription);
                    // String.valueOf turns null text into the string "null" instead of failing.
                    tag.setDescription(String.valueOf(textInputEditText.getText()));
                    updatedTag = tag;
                }
                if (updatedTag != null) {
                    TagViewModel viewModel = ((EditTagBottomSheet) this.target).getViewModel();
                    Integer id = updatedTag.getId();
                    // A tag without an id is sent with -1.
                    int tagId = id != null ? id.intValue() : -1;
                    // A null view model throws only after the description has already been written
                    // into the tag.
                    if (viewModel == null) {
                        throw null;
                    }
                    ViewUtils.launchInScope(viewModel, new EditTagCoroutine(viewModel, tagId, updatedTag));
                }
                return Unit.INSTANCE;
            } else {
                // Action values other than 0 to 2 throw a NullPointerException.
                throw null;
            }
        } else {
            CircularProgressButton circularProgressButton2 = (CircularProgressButton) ((EditTagBottomSheet) this.target).findViewCached(ViewIds.btnUpdate);
            if (circularProgressButton2 != null) {
                ViewUtils.startLoading(circularProgressButton2);
            }
            return Unit.INSTANCE;
        }
    }
}
