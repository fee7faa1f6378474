/*
 * Handles clicks in the edit-profile bottom sheet, with three kinds. Kind 0 starts the update
 * button's animation and sends the name and email fields to the profile view model. Kind 1 asks
 * the sheet's listener to handle a dismiss request, and kind 2 dismisses the sheet directly. The
 * target must be an EditProfileSheet.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;

import app.di.ViewIds;
import app.profile.EditProfileSheet;
import app.profile.ProfileViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileSheetClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                // Kind 0 needs the update button; a null lookup throws a NullPointerException
                // before any field is read.
                CircularProgressButton button = (CircularProgressButton)(((EditProfileSheet)this.target).getCachedView(ViewIds.btn_update_profile_bs));
                if(button == null) {
                    throw null;
                }

                // The animation starts before the request is sent and is not reverted anywhere in
                // this class.
                button.startAnimation();
                AppCompatEditText nameField = (TextInputEditText)(((EditProfileSheet)this.target).getCachedView(ViewIds.tiet_name_profile_bs));
                Intrinsics.checkNotNullExpressionValue(nameField, "tiet_name_profile_bs");
                // The raw, untrimmed field text is sent, and the email field below is handled the
                // same way.
                String name = String.valueOf(nameField.getText());
                AppCompatEditText emailField = (TextInputEditText)(((EditProfileSheet)this.target).getCachedView(ViewIds.tiet_email_profile_bs));
                Intrinsics.checkNotNullExpressionValue(emailField, "tiet_email_profile_bs");
                String email = String.valueOf(emailField.getText());
                // The view model is read through the sheet's delegate on every click.
                ProfileViewModel viewModel = (ProfileViewModel)(((EditProfileSheet)this.target).viewModelDelegate.getValue());
                // If the view model is null, control skips the update and reaches the throw below.
                if(viewModel != null) {
                    Intrinsics.checkNotNullParameter(name, "name");
                    Intrinsics.checkNotNullParameter(email, "email");
                    viewModel.updateUserNameAndEmail(name, email);
                    return;
                }

                throw null;
            case 1:
                EditProfileSheet.ClickCropListener listener = ((EditProfileSheet)this.target).listener;
                // Without a listener, this click does nothing.
                if(listener != null) {
                    listener.onDismissRequested();
                    return;
                }

                return;
            // Kind 2 closes the sheet without asking the listener, unlike kind 1.
            case 2:
                ((EditProfileSheet)this.target).dismiss();
                return;

            // Other kinds throw a NullPointerException.
            default: throw null;

        }
    }

    public ProfileSheetClickListener(int i, Object editProfileSheet) {
        super();
        this.kind = i;
        this.target = editProfileSheet;
    }
}
