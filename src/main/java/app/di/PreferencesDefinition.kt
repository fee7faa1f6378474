package app.di

import app.persistence.prefs.AppPreferences
import app.repository.PreferencesRepository
import m2.b.b.m.a_2

internal object PreferencesDefinition : (a_2, m2.b.b.j.a_2) -> PreferencesRepository {
    /**
     * PreferencesRepository wraps the AppPreferences instance resolved from this scope.
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): PreferencesRepository =
        PreferencesRepository(scope.a<AppPreferences>(AppPreferences::class, null, null))
}
