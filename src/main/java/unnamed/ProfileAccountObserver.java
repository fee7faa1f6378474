/*
 * Reacts to account changes for the profile screen. With eventId 0 a non-null account is bound to
 * the activity, and with eventId 1 any non-null account restarts the app. A null value is ignored
 * in both cases, and any other eventId throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.fentadex.woocommerceapp.model.db.Account;
import com.fentadex.woocommerceapp.ui.profile.ProfileActivity;

public final class ProfileAccountObserver<T> implements Observer<T> {
    /**
     * Fixed at construction and decides which reaction onChanged performs.
     */
    public final int eventId;
    public final Object target;

    @Override
    public final void onChanged(Object object) {
        int event = eventId;
        if (event != 0) {
            if (event == 1) {
                Account account = (Account)object;
                if (account != null) {
                    ((ProfileActivity)target).restartApp();
                }
                return;
            }
            throw null;
        }
        Account account = (Account)object;
        if (account != null) {
            ((ProfileActivity)target).bindAccount(account);
        }
    }

    public ProfileAccountObserver(int eventId, Object target) {
        this.eventId = eventId;
        this.target = target;
    }
}
