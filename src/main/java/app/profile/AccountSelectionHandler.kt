/*
 * Forwards a tapped account to the sheet's listener, if one is set, and then dismisses the sheet.
 */
package app.profile

import com.fentadex.woocommerceapp.model.db.Account

class AccountSelectionHandler(private val fragment: SwitchAccountBottomSheet) :
    Function1<Account, Unit> {
    override fun invoke(account: Account) {
        fragment.listener?.onAccountSelected(account)
        fragment.dismiss()
    }
}
