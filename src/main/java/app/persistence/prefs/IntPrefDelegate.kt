package app.persistence.prefs

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import kotlin.reflect.KProperty

/**
 * No setValue, so properties using this delegate can only be val.
 */
class IntPrefDelegate(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Int
) {
    @WorkerThread
    operator fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return preferences.getInt(key, defaultValue)
    }
}
