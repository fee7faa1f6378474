/*
 * Wraps the scope's AppPreferences in a new PreferencesRepository.
 */
package app.di

import app.persistence.prefs.AppPreferences
import app.repository.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesDefinition : (Scope, ParametersHolder) -> PreferencesRepository {
    /**
     * StorageDefinition builds AppPreferences from a Context, so that Context must resolve too.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): PreferencesRepository =
        PreferencesRepository(scope.get<AppPreferences>())
}
