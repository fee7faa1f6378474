/*
 * Produces the HomeViewModel, whose nine constructor arguments, more than any other definition
 * here, are all resolved from the scope in constructor order.
 */
package app.di

import android.content.Context
import app.persistence.prefs.AppPreferences
import app.repository.AccountRepository
import app.repository.DataSources
import app.repository.FirebaseManager
import app.repository.RepositoryDependencies
import app.repository.RemoteDataSources
import app.repository.WebHookRepository
import app.repository.WebServiceRepository
import app.ui.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductRepositoryDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    /**
     * DataSources, WebServiceRepository, RemoteDataSources, RepositoryDependencies,
     * WebHookRepository and AccountRepository are built by other definitions in this package, so
     * one missing registration makes this call throw.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): HomeViewModel = HomeViewModel(
        scope.get<FirebaseManager>(),
        scope.get<DataSources>(),
        scope.get<WebServiceRepository>(),
        scope.get<RemoteDataSources>(),
        scope.get<RepositoryDependencies>(),
        scope.get<AppPreferences>(),
        scope.get<WebHookRepository>(),
        scope.get<AccountRepository>(),
        scope.get<Context>()
    )
}
