/*
 * Passes each new account list observed from LiveData straight to the adapter, replacing its
 * items.
 */
package app.profile

import androidx.lifecycle.Observer
import com.fentadex.woocommerceapp.model.db.Account

class AccountListObserver(private val adapter: AccountAdapter) : Observer<List<Account>> {
    override fun onChanged(accounts: List<Account>) {
        adapter.replaceItems(accounts)
    }
}
