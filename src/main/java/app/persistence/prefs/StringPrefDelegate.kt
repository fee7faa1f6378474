package app.persistence.prefs

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import androidx.core.content.edit
import kotlin.reflect.KProperty

class StringPrefDelegate(
    private val preferences: SharedPreferences,
    private val key: String,
    initial: String?
) {
    private val defaultValue: String? = initial

    @WorkerThread
    operator fun getValue(thisRef: Any, property: KProperty<*>): String? {
        // Returns the initial value when the key is absent.
        return preferences.getString(key, defaultValue)
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read returns the initial value.
        preferences.edit(commit = true) {
            putString(key, value)
        }
    }
}
