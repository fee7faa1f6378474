package app.signin

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.di.ServiceLocator
import app.repository.AccountRepository
import app.repository.FirebaseManager
import app.repository.PreferencesRepository
import app.util.SecurityUtils
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.model.reviews.Review

class SignInViewModel(
    val firebaseManager: FirebaseManager,
    val accountRepository: AccountRepository,
    private val context: Context,
    private val preferences: PreferencesRepository
) : ViewModel() {

    /**
     * Set by LoadTokenCoroutine and read as the fingerprint when GetAccountCoroutine saves the
     * user.
     */
    var token: String = ""
    val reviews: MutableLiveData<NetworkResponse<List<Review>>> = MutableLiveData()

    suspend fun saveAccountToDB(
        name: String, email: String,
        username: String,
        firstName: String,
        lastName: String,
        uid: String,
        push: String
    ) {
        // Save User directly on DB
        val user = Account(
            name,
            email,
            username,
            "",
            SecurityUtils.encrypt(firstName, context),
            SecurityUtils.encrypt(lastName, context),
            true,
            SecurityUtils.encrypt(uid, context),
            SecurityUtils.encrypt(push, context)
        )
        accountRepository.dao.insertAndActivate(user)
        ServiceLocator.Analytics.onAccountActive()
        // Set only after insert returns, so an insert that throws leaves the flag untouched. Later starts go
        // from the splash to the fingerprint screen rather than the intro.
        preferences.preferences.seenIntro = "ok"
    }

}
