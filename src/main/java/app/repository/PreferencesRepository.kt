/*
 * Wraps AppPreferences in a repository that holds no other state.
 */
package app.repository

import app.persistence.prefs.AppPreferences

class PreferencesRepository(
        val preferences: AppPreferences
)
