/*
 * Creates AppPreferences from the Context in scope.
 */
package app.di

import android.content.Context
import app.persistence.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StorageDefinition : (Scope, ParametersHolder) -> AppPreferences {
    /**
     * FentadexDatabaseDefinition, PreferencesDefinition, ProductRepositoryDefinition and
     * AuthDefinition2 all request this type.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): AppPreferences =
        AppPreferences(scope.get<Context>())
}
