/*
 * Reacts to each Account emission by loading the profile image into the splash logo through
 * Picasso, fitted, center-cropped and with a placeholder, then shows the account name in the
 * splash text view.
 */
package app.ui.intro

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.ui.intro.FingerprintActivity
import app.util.textOrDash
import com.squareup.picasso.Picasso

class AccountObserver<T>(
    private val activity: FingerprintActivity
) : Observer<Account?> {
    override fun onChanged(account: Account?) {
        account?.let {
            // A null or empty profile skips the image load, so the logo keeps whatever it showed
            // before.
            if ((it.profile?.length ?: 0) > 0) {
                Picasso.get().load(it.profile).apply {
                    fit()
                    centerCrop()
                    placeholder(R.drawable.ic_place_holder )
                    into(activity.findViewById<AppCompatImageView>(ViewIds.iv_logo_splash), null)
                }
            }
        }
        // Runs even for a null account, so every emission resets the name text through textOrDash.
        activity.findViewById<TextView>(ViewIds.tv_url_splash).text = account?.name.textOrDash()
    }
}
