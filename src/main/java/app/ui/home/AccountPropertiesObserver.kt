/*
 * Reports the observed account to Smartlook. Each non-null change builds UserProperties with the
 * name, email, website and a subscription label taken from the activity's billing manager, sets
 * them, then tracks a "subscribed" event with that same label.
 */
package app.ui.home

import androidx.lifecycle.Observer
import com.smartlook.sdk.smartlook.Smartlook
import com.smartlook.sdk.smartlook.analytics.identify.UserProperties
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.ui.home.MainActivity
import app.util.toYesNo as toLabel

/**
 * 계정 정보와 구독 여부를 Smartlook 사용자 속성으로 등록한다.
 */
internal class AccountPropertiesObserver(val owner: MainActivity): Observer<Account> {
    override fun onChanged(p0: Account?) {
        // Exceptions are caught and dropped, so onChanged never throws.
        try{
            // A null account is skipped, and null fields are sent as empty strings.
            if(p0 != null){
                val properties = UserProperties()
                properties.put("Name", (p0.name ?: ""))
                properties.put("Email", (p0.email ?: ""))
                properties.put("Website", (p0.url ?: ""))
                properties.put(
                    "subscribed", owner.billingManager.isPremium().toLabel() ?: "No"
                )
                Smartlook.setUserProperties(properties)
                Smartlook.trackCustomEvent(
                    "subscribed",
                    "subscribed",
                    owner.billingManager.isPremium().toLabel() ?: "No"
                )
            }
        } catch (_: Exception){
        }
        return Unit
    }
}
