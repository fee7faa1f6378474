package app.di

import android.content.Context
import app.persistence.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

internal object StorageDefinition : (a_2, ParametersHolder) -> AppPreferences {
    /**
     * AppPreferences is built only from the Context resolved in this scope.
     */
    override fun invoke(scope: a_2, holder: ParametersHolder): AppPreferences =
        AppPreferences(scope.get<Context>())
}
