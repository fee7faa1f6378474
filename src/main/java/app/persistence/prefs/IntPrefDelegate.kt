/*
 * Backs an Int property with one SharedPreferences key and returns the default while the key is
 * absent.
 */
package app.persistence.prefs

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import androidx.core.content.edit
import kotlin.reflect.KProperty

class IntPrefDelegate(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Int
) {
    @WorkerThread
    operator fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return preferences.getInt(key, defaultValue)
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        // With commit = true the write happens synchronously, so the setter blocks until the value
        // is stored.
        preferences.edit(commit = true) {
            putInt(key, value)
        }
    }
}
