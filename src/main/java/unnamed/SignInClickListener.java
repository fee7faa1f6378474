/*
 * Click actions on SignInActivity: id 0 signs in, id 1 opens sign-up, id 2 opens QR sign-in, and
 * ids 3 and 4 open two fixed web pages through ViewUtils.openUrl. Any other id throws
 * NullPointerException on click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fentadex.woocommerceapp.ui.signin.QRSignInActivity;
import com.fentadex.woocommerceapp.ui.signin.SignInActivity;

import app.util.ViewUtils;

public final class SignInClickListener implements View.OnClickListener {
    public final int id;
    public final Object activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SignInActivity.signIn((SignInActivity) this.activity);
                return;
            case 1:
                SignInActivity.openSignUp((SignInActivity) this.activity);
                return;
            case 2:
                SignInActivity signInActivity = (SignInActivity) this.activity;
                // Started for a result, so the QR screen's outcome comes back to SignInActivity
                // under request code 58.
                signInActivity.startActivityForResult(new Intent(signInActivity, QRSignInActivity.class), 58, null);
                return;
            case 3:
                ViewUtils.openUrl((SignInActivity) this.activity, "https://shop-app.example/how-to-use/");
                return;
            case 4:
                ViewUtils.openUrl((SignInActivity) this.activity, "https://shop-app.example/app-support/");
                return;
            default:
                throw null;
        }
    }

    public SignInClickListener(int i, Object obj) {
        this.id = i;
        this.activity = obj;
    }
}
