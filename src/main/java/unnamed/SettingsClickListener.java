/*
 * Handles clicks on the settings screen's rows, chosen by kind. Kinds 0 and 1 open the
 * notification and theme settings screens. Kinds 2 and 3 open two fixed web pages. Kind 4 opens an
 * email chooser addressed to a fixed support address. The target must be the SettingsActivity,
 * which is the Context for every launch.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentadex.woocommerceapp.R;
import com.fentadex.woocommerceapp.ui.settings.NotificationSettingsActivity;
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity;
import com.fentadex.woocommerceapp.ui.settings.ThemeSettingsActivity;

import app.util.ViewUtils;

public final class SettingsClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                Context notificationContext = (SettingsActivity)this.target;
                Intent notificationIntent = new Intent(notificationContext, NotificationSettingsActivity.class);
                // Starts the screen with a null options Bundle, so no launch options apply.
                notificationContext.startActivity(notificationIntent, null);
                return;
            case 1:
                Context themeContext = (SettingsActivity)this.target;
                Intent themeIntent = new Intent(themeContext, ThemeSettingsActivity.class);
                themeContext.startActivity(themeIntent, null);
                return;
            case 2:
                // ViewUtils.openUrl opens the page, with the activity passed as the first
                // argument.
                ViewUtils.openUrl((SettingsActivity)this.target, "https://www.store.example");
                return;
            case 3:
                ViewUtils.openUrl((SettingsActivity)this.target, "https://store.example/app-support/");
                return;
            case 4:
                // ACTION_SENDTO with a bare mailto: URI narrows the targets to email apps; the
                // recipient goes into EXTRA_EMAIL as a String array, the type that extra takes.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@store.example"});
                // The subject and the chooser title come from string resources, so they follow the
                // app's localized strings.
                intent.putExtra("android.intent.extra.SUBJECT",
                        (((String)(((SettingsActivity)this.target).getString(R.string.txt_settings_email_intent_subject)))));
                // If no activity can handle the chooser, the ActivityNotFoundException is printed
                // and the click has no other effect.
                try {
                    ((SettingsActivity)this.target).startActivity(Intent.createChooser(intent,
                            (((String)(((SettingsActivity)this.target).getString(R.string.txt_settings_email_intent_title))))));
                }
                catch(ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                return;

            // Kinds outside 0 to 4 throw a NullPointerException.
            default: throw null;

        }
    }

    public SettingsClickListener(int i, Object activity) {
        super();
        this.kind = i;
        this.target = activity;
    }
}
