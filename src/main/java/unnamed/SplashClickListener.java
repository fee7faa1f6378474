/*
 * Click handler for the splash screen: ids 0 and 1 open two fixed web pages through
 * ViewUtils.openUrl, and id 2 records the user's agreement in the app preferences, then moves on
 * to the intro screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.persistence.prefs.AppPreferences;
import app.util.ViewUtils;
import com.fentadex.woocommerceapp.ui.intro.IntroActivity;
import com.fentadex.woocommerceapp.ui.intro.SplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    // Selects which of the merged actions runs
    public final int id;
    public final Object activity;

    public SplashClickListener(int i, Object obj) {
        this.id = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            ViewUtils.openUrl((SplashActivity) this.activity, "https://shop-app.example/privacy-policy/");
        } else if (i == 1) {
            ViewUtils.openUrl((SplashActivity) this.activity, "https://shop-app.example/terms/");
        } else if (i == 2) {
            SplashActivity splashActivity = (SplashActivity) this.activity;
            // Store the acceptance through the preference delegate, then continue to the intro
            AppPreferences preferences = splashActivity.getViewModel().getSharedPreferenceRepository().getPreferences();
            // The agreement is saved before the intro starts, so the flag is already stored when
            // the next screen opens.
            preferences.setAgreeChecked("ok");
            splashActivity.startActivity(new Intent(splashActivity, IntroActivity.class), null);
            // Finishing removes the splash from the back stack, so pressing back from the intro
            // does not return to it.
            splashActivity.finish();
        } else {
            throw null;
        }
    }
}
