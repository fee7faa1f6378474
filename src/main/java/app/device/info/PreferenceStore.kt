package app.device.info

import android.content.Context
import com.google.gson.Gson

/** The recorder's settings, kept in the "SMART_LOOK_SDK" shared preferences; objects are stored as JSON. */
object PreferenceStore {
    private val gson = Gson()
    private val prefs get() = AppContextHolder.appContext.getSharedPreferences("SMART_LOOK_SDK", Context.MODE_PRIVATE)

    @JvmStatic
    fun put(value: String?, key: String) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun putBoolean(value: Boolean, key: String) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun save(value: Any?, key: String) = put(gson.toJson(value), key)

    /** The object stored under [key], or null when there is none. */
    @JvmStatic
    fun <T> get(key: String, type: Class<T>): T? = prefs.getString(key, null)?.let { gson.fromJson(it, type) }
}
