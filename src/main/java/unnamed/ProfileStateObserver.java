package unnamed;

import androidx.lifecycle.Observer;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.fentadex.woocommerceapp.ui.profile.ProfileActivity;

/**
 * Observer for the profile screen. The emitted value is ignored, and only kind decides what
 * happens.
 */
public final class ProfileStateObserver<T> implements Observer
{
    public final int kind;
    public final Object target;
    @Override
    public final void onChanged(Object o) {
        // Both kinds call n() on the loading button, and kind 0 also dismisses the dialog. Null
        // fields are skipped.
        switch(this.kind) {
            case 0:
                CircularProgressButton button = ((ProfileActivity)this.target).loadingButton;
                if(button != null) {
                    button.n();
                }

                d1.i.a.c.s.e dialogX = ((ProfileActivity)this.target).dialog;
                if(dialogX != null) {
                    dialogX.dismiss();
                }
                return;
            case 1:
                CircularProgressButton button2 = ((ProfileActivity)this.target).loadingButton;
                if(button2 != null) {
                    button2.n();
                }

                return;

            default: throw null;

        }
    }

    public ProfileStateObserver(int i, Object activity) {
        super();
        this.kind = i;
        this.target = activity;
    }
}
