package com.fentadex.woocommerceapp.ui.profile

import app.di.ServiceLocator
import app.profile.ProfileViewModel
import com.fentadex.woocommerceapp.model.db.Account
import kotlinx.coroutines.CoroutineScope

/**
 * Makes [account] the active one, rebuilds the network side for its shop and publishes it, so the
 * profile screen restarts the app on it.
 */
class ChangeAccountCoroutine(
    private val viewModel: ProfileViewModel,
    private val account: Account
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val active = viewModel.accountRepository.dao.activate(account.id)
        ServiceLocator.Analytics.onActiveAccountChanged()
        viewModel._account.postValue(active)
    }
}
