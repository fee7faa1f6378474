package app.di

import android.content.Context
import app.persistence.prefs.AppPreferences
import m2.b.b.m.a_2

internal object StorageDefinition : (a_2, m2.b.b.j.a_2) -> AppPreferences {
    /**
     * AppPreferences is built only from the Context resolved in this scope.
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): AppPreferences =
        AppPreferences(scope.a<Context>(Context::class, null, null))
}
