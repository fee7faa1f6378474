package app.device.info

import android.content.Context

/** The application context the recorder's device readers (DeviceInfo, PreferenceStore) use; set when the recorder is set up. */
object AppContextHolder {
    @JvmStatic
    lateinit var appContext: Context
}
