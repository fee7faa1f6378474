package com.fentadex.woocommerceapp.ui.profile

import app.di.ServiceLocator
import app.profile.ProfileViewModel
import com.fentadex.woocommerceapp.model.db.Account
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Makes [account] the active one, rebuilds the network side for its shop and publishes it, so the
 * profile screen restarts the app on it. [completion] is the continuation slot of the decompiled call, always null.
 */
class ChangeAccountCoroutine(
    private val viewModel: ProfileViewModel,
    private val account: Account,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val active = viewModel.accountRepository.dao.activate(account.id)
        ServiceLocator.Analytics.onActiveAccountChanged()
        viewModel._account.postValue(active)
    }
}
