/*
 * Observes values for the profile screen and stops the profile button's animation when a value
 * arrives, for both kinds. Kind 0 also dismisses the edit-profile sheet. The emitted value is not
 * read, so only the arrival of a change matters. The target must be a ProfileActivity.
 */
package unnamed;

import androidx.lifecycle.Observer;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.fentadex.woocommerceapp.ui.profile.ProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ProfileStateObserver<T> implements Observer<T>
{
    public final int kind;
    public final Object target;
    @Override
    public final void onChanged(Object o) {
        switch(this.kind) {
            case 0:
                CircularProgressButton button = ((ProfileActivity)this.target).getBtnProfile();
                // The button and the sheet may each be absent; a null one is skipped.
                if(button != null) {
                    button.revertAnimation();
                }

                BottomSheetDialogFragment dialogX = ((ProfileActivity)this.target).getEditProfileSheet();
                if(dialogX != null) {
                    dialogX.dismiss();
                }
                return;
            // Kind 1 leaves any open edit-profile sheet in place.
            case 1:
                CircularProgressButton button2 = ((ProfileActivity)this.target).getBtnProfile();
                if(button2 != null) {
                    button2.revertAnimation();
                }

                return;

            // Other kinds throw a NullPointerException.
            default: throw null;

        }
    }

    public ProfileStateObserver(int i, Object activity) {
        super();
        this.kind = i;
        this.target = activity;
    }
}
