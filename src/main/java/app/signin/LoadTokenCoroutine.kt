package app.signin

import app.repository.state.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the Firebase token into the view model
 */
class LoadTokenCoroutine(
    private val viewModel: SignInViewModel
) {

    private suspend fun getTokenFlow() = viewModel.firebaseManager.firebaseTokenFlow()

    suspend operator fun invoke() {
        // Set the variable to current token
        getTokenFlow()
            .collect(TokenFlowCollector())
    }

    private inner class TokenFlowCollector :
        FlowCollector<State<String>> {
        override suspend fun emit(value: State<String>) {
            // Failed states leave token unchanged; each successful emission replaces it, so the
            // last one wins.
            value.ifSuccessful { viewModel.token = it }
        }
    }

}
