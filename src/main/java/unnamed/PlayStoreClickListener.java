/*
 * Click actions on SettingsActivity that point to the app's store listing for a given package
 * name. Id 0 opens the listing through a market link. Id 1 shares the store web link as plain text
 * through a chooser, with the subject and chooser title taken from string resources.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentadex.woocommerceapp.R;
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity;

public final class PlayStoreClickListener implements View.OnClickListener {
    public final int id;
    public final Object activity;
    /**
     * The package name, cast to String on use and appended to both link forms.
     */
    public final Object packageName;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                // The package name is appended after the id= query, so the link always names this
                // one package.
                Uri uri = Uri.parse("market://details?id=" + (String) this.packageName);
                Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
                marketIntent.addFlags(1208483840);
                try {
                    ((SettingsActivity) this.activity).startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // No store app can open the link, so the store page is opened instead
                    ((SettingsActivity) this.activity).startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + (String) this.packageName)));
                }
                return;
            }
            case 1: {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.addFlags(524288);
                // The subject comes from resources, and the body is the web form of the listing,
                // so it opens even without a store app.
                shareIntent.putExtra("android.intent.extra.SUBJECT",
                        ((SettingsActivity) this.activity).getString(R.string.txt_settings_share_us_intent));
                shareIntent.putExtra("android.intent.extra.TEXT",
                        "http://play.google.com/store/apps/details?id=" + (String) this.packageName);
                Activity settingsActivity = (SettingsActivity) this.activity;
                // createChooser makes the user pick a target each time instead of using a saved
                // default.
                settingsActivity.startActivity(Intent.createChooser(shareIntent,
                        settingsActivity.getString(R.string.txt_settings_share_us_intent_title)));
                return;
            }
            default:
                throw null;
        }
    }

    public PlayStoreClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.activity = obj;
        this.packageName = obj2;
    }
}
