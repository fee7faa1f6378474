/*
 * Handles clicks in the switch-account bottom sheet. Kind 0 starts SignInActivity from the sheet,
 * using the sheet's Context, and kind 1 dismisses the sheet. The target must be a
 * SwitchAccountBottomSheet.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fentadex.woocommerceapp.ui.signin.SignInActivity;

import app.profile.SwitchAccountBottomSheet;

public final class SignInClickListener2 implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    @Override
    public final void onClick(View v) {
        switch(this.kind) {
            case 0:
                // requireContext throws if the sheet is not attached, so this click must arrive
                // while the sheet is attached.
                Context requireContext = ((SwitchAccountBottomSheet)(this.target)).requireContext();
                Intent signInIntent = new Intent(requireContext, SignInActivity.class);
                ((SwitchAccountBottomSheet)(this.target)).startActivity(signInIntent);
                return;
            // The sheet stays open after kind 0; only kind 1 closes it.
            case 1:
                ((SwitchAccountBottomSheet)(this.target)).dismiss();
                return;

            // Other kinds throw a NullPointerException.
            default: throw null;

        }
    }

    public SignInClickListener2(int id, Object sheet) {
        super();
        this.kind = id;
        this.target = sheet;
    }
}
