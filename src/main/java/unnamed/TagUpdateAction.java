/*
 * Handles the update flow of a tag edit sheet owned by a TagEditSheet. Modes 0 and 1 start and
 * stop the loading state of its update button. Mode 2 copies the name and slug fields into the
 * sheet's current tag and launches an EditTagCoroutine to save it.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.ViewUtils;
import app.di.ViewIds;
import app.tag.ui.EditTagCoroutine;
import app.tag.ui.TagEditSheet;
import app.tag.ui.TagViewModel;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.tags.Tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagUpdateAction extends Lambda implements Function0 {
   public final int mode;
   public final Object owner;

   public TagUpdateAction(int mode, Object owner) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      Tag editedTag;
      switch(this.mode) {
      case 0:
         CircularProgressButton button = (CircularProgressButton)((TagEditSheet)this.owner).findCachedView(ViewIds.btnUpdate);
         if (button != null) {
            ViewUtils.startLoading(button);
         }

         return Unit.INSTANCE;
      case 1:
         // The Context comes from the sheet's requireContext, checked for null, and is requested
         // only when the button exists.
         button = (CircularProgressButton)((TagEditSheet)this.owner).findCachedView(ViewIds.btnUpdate);
         if (button != null) {
            Context context = ((TagEditSheet)this.owner).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ViewUtils.stopLoading(button, context);
         }

         return Unit.INSTANCE;
      case 2:
         // The sheet's own Tag object is changed in place, so the new name and slug stay on it
         // after this call.
         Tag tag = ((TagEditSheet)this.owner).tag;
         if (tag != null) {
            AppCompatEditText field = (TextInputEditText)((TagEditSheet)this.owner).findCachedView(ViewIds.etName);
            Intrinsics.checkNotNullExpressionValue(field, "etName");
            tag.setName(String.valueOf(field.getText()));
            field = (TextInputEditText)((TagEditSheet)this.owner).findCachedView(ViewIds.etSlug);
            Intrinsics.checkNotNullExpressionValue(field, "etSlug");
            tag.setSlug(String.valueOf(field.getText()));
            editedTag = tag;
         } else {
            editedTag = null;
         }

         // With no tag loaded, mode 2 does nothing and returns Unit.INSTANCE.
         if (editedTag != null) {
            TagViewModel viewModel = ((TagEditSheet)this.owner).getViewModel();
            Integer id = editedTag.getId();
            // A tag without an id is sent with -1.
            int tagId;
            // Example: a tag with id 42 is sent as 42. Unboxing the Integer gives the plain int
            // that the coroutine takes.
            if (id != null) {
               tagId = id;
            } else {
               tagId = -1;
            }

            if (viewModel == null) {
               throw null;
            }

            Intrinsics.checkNotNullParameter(editedTag, "tag");
            // The resolved id and the edited tag go into the coroutine, which
            // ViewUtils.launchInScope starts on the view model. A null view model throws
            // NullPointerException before this point.
            ViewUtils.launchInScope(viewModel, new EditTagCoroutine(viewModel, tagId, editedTag));
         }

         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
