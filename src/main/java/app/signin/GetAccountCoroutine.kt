/*
 * Checks the account for the normalized path, uid and push token, then on success signs in through
 * Firebase and saves the user remotely and locally. The signed-in user is kept in the shared user
 * field, which the save collector reads, so authentication must finish before the save starts.
 * Whatever happens after the check, the check's response is posted to viewModel.reviews.
 */
package app.signin

import api.response.Response.Success
import app.repository.state.State
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.FlowCollector

/**
 * Checks the store account, signs the user in and saves the account to the database
 */
class GetAccountCoroutine(
    private val viewModel: SignInViewModel,
    path: String,
    private val uid: String,
    private val pushToken: String,
    private val name: String,
    private val email: String
) {

    /**
     * A slash anywhere keeps the trimmed text as is, so " shop " becomes "shop/" but "a/b" stays
     * "a/b".
     */
    private val path = if (path.trim().contains("/")) {
        path.trim()
    } else {
        path.trim() + "/"
    }

    private var user: FirebaseUser? = null

    suspend operator fun invoke() {
        val account = viewModel.accountRepository.checkAccountFlow(path, uid, pushToken)
        if (account.response is Success) {
            viewModel.firebaseManager.authenticateUserContinuation()
                .collect(AccountFlowCollector())
            // No successful sign-in state arrived, so saving is skipped.
            if (user == null) {
                viewModel.reviews.postValue(account)
                return
            }
            // viewModel.token is set by LoadTokenCoroutine, so that should run before this.
            viewModel.firebaseManager.saveUserCoroutine(
                name, email,
                path,
                uid = user!!.uid,
                fingerprint = viewModel.token
            )
                .collect(SaveAccountFlowCollector(path))
            viewModel.reviews.postValue(account)
        } else {
            viewModel.reviews.postValue(account)
        }
    }

    private inner class AccountFlowCollector :
        FlowCollector<State<FirebaseUser?>> {
        override suspend fun emit(value: State<FirebaseUser?>) {
            value.ifSuccessful { user = it }
        }
    }

    private inner class SaveAccountFlowCollector(
        private val accountName: String
    ) : FlowCollector<State<String>> {
        override suspend fun emit(value: State<String>) {
            value.ifSuccessful {
                // The normalized path goes in as the username and the save result as push.
                viewModel.saveAccountToDB(
                    name,
                    email,
                    accountName,
                    uid,
                    pushToken,
                    user!!.uid,
                    it
                )
            }
        }
    }

}
