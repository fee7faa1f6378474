/*
 * Builds the SignInViewModel from a FirebaseManager, an AccountRepository, a Context and a
 * PreferencesRepository resolved in that order.
 */
package app.di

import android.content.Context
import app.repository.AccountRepository
import app.repository.FirebaseManager
import app.repository.PreferencesRepository
import app.signin.SignInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncDefinition : (Scope, ParametersHolder) -> SignInViewModel {
    /**
     * AuthDefinition2 and PreferencesDefinition build the two repositories, and both of them
     * request AppPreferences.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): SignInViewModel =
        SignInViewModel(
            scope.get<FirebaseManager>(),
            scope.get<AccountRepository>(),
            scope.get<Context>(),
            scope.get<PreferencesRepository>()
        )
}
