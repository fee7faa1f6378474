/*
 * Exposes the stored account as LiveData built from the repository's flow, which is collected on
 * Dispatchers.IO. It also runs the repository's termination check in a coroutine through
 * launchInScope. The preferences repository is held here only for callers to read.
 */
package app.ui.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.repository.AccountRepository
import app.repository.PreferencesRepository
import com.fentadex.woocommerceapp.model.db.Account
import app.util.launchInScope
import kotlinx.coroutines.Dispatchers

class IntroViewModel(
    val accountRepository: AccountRepository,
    val sharedPreferenceRepository: PreferencesRepository
): ViewModel() {

    /**
     * asLiveData collects the flow only while this LiveData has active observers.
     */
    val account: LiveData<Account?> = accountRepository.observeAccount().asLiveData(Dispatchers.IO)

    fun checkForAccountTermination() {
        launchInScope {
            accountRepository.checkForTermination()
        }
    }

}
