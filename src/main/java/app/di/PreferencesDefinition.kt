package app.di

import app.persistence.prefs.AppPreferences
import app.repository.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

internal object PreferencesDefinition : (a_2, ParametersHolder) -> PreferencesRepository {
    /**
     * PreferencesRepository wraps the AppPreferences instance resolved from this scope.
     */
    override fun invoke(scope: a_2, holder: ParametersHolder): PreferencesRepository =
        PreferencesRepository(scope.get<AppPreferences>())
}
