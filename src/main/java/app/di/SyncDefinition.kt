package app.di

import android.content.Context
import app.repository.AccountRepository
import app.repository.FirebaseManager
import app.repository.PreferencesRepository
import app.signin.SignInViewModel
import m2.b.b.m.a_2

/**
 * Despite its name, this definition builds SignInViewModel.
 */
internal object SyncDefinition : (a_2, m2.b.b.j.a_2) -> SignInViewModel {
    /**
     * Arguments are positional, so the lookup order must follow the SignInViewModel constructor.
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): SignInViewModel =
        SignInViewModel(
            scope.a<FirebaseManager>(FirebaseManager::class, null, null),
            scope.a<AccountRepository>(AccountRepository::class, null, null),
            scope.a<Context>(Context::class, null, null),
            scope.a<PreferencesRepository>(PreferencesRepository::class, null, null)
        )
}
