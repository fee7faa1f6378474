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
import m2.b.b.m.a_2

/**
 * Despite its name, this definition builds HomeViewModel from nine dependencies.
 */
internal object ProductRepositoryDefinition : (a_2, m2.b.b.j.a_2) -> HomeViewModel {
    /**
     * The nine lookups fill constructor slots by position. All of them run on every invocation,
     * left to right, before the constructor runs.
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): HomeViewModel = HomeViewModel(
        scope.a<FirebaseManager>(FirebaseManager::class, null, null),
        scope.a<DataSources>(DataSources::class, null, null),
        scope.a<WebServiceRepository>(WebServiceRepository::class, null, null),
        scope.a<RemoteDataSources>(RemoteDataSources::class, null, null),
        scope.a<RepositoryDependencies>(RepositoryDependencies::class, null, null),
        scope.a<AppPreferences>(AppPreferences::class, null, null),
        scope.a<WebHookRepository>(WebHookRepository::class, null, null),
        scope.a<AccountRepository>(AccountRepository::class, null, null),
        scope.a<Context>(Context::class, null, null)
    )
}
