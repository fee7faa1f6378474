package app.ui.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.repository.AccountRepository
import app.repository.PreferencesRepository
import com.fentadex.woocommerceapp.model.db.Account
import d1.i.a.c.d0.Z2
import z1.a.s0

class IntroViewModel(
    val accountRepository: AccountRepository,
    val sharedPreferenceRepository: PreferencesRepository
): ViewModel() {

    /**
     * asLiveData collects the flow only while this LiveData has active observers.
     */
    val account: LiveData<Account> = accountRepository.getAccountFlow().asLiveData(s0.b_4)

    fun checkForAccountTermination() {
        Z2 {
            accountRepository.checkForTermination()
        }
    }

}
