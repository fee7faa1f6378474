package app.settings.coroutine

import androidx.appcompat.app.AppCompatDelegate

/**
 * value is this enum's own 0-2 code; nightMode is the matching AppCompatDelegate constant.
 */
enum class ThemeMode(val value: Int, val nightMode: Int) {
    Auto(0, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    Light(1, AppCompatDelegate.MODE_NIGHT_NO),
    Dark(2, AppCompatDelegate.MODE_NIGHT_YES);

    /** The index of the mode's radio button on the theme screen (= [value]). */
    val id: Int get() = value

    companion object {}
}
