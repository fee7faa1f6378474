/*
 * Boots the app process: it loads extra dex files, starts Koin dependency injection and takes the
 * account store and preferences from it, then applies the saved theme and sets up push
 * notifications, analytics, crash reporting and session recording. The Koin lookups must come
 * first, because the theme choice and the notification-open handler both use what they return.
 */
package com.fentadex.woocommerceapp

import android.app.Application
import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatEditText
import androidx.multidex.MultiDex
import app.di.ServiceLocator
import app.account.dao.AccountDao
import app.persistence.prefs.AppPreferences
import app.di.ui.OrderNotificationHandler
import app.settings.coroutine.ThemeMode
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.smartlook.sdk.smartlook.Smartlook
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

open class MyApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed here rather than in onCreate so that classes in secondary dex files can load
        // before any later startup code needs them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Declared outside the startKoin block so values resolved inside it can be used
        // afterwards. They stay nullable because the compiler cannot prove that the lambda assigns
        // them.
        var accountDao: AccountDao? = null
        var notificationPrefs: AppPreferences? = null
        startKoin {
            printLogger(Level.ERROR)
            androidContext(this@MyApplication)
            modules(ServiceLocator.modules)
            // Resolved only after the modules are registered; Koin's get throws if no definition
            // matches the type.
            accountDao = koin.get()
            notificationPrefs = koin.get()
        }

        // Falls back to the automatic theme when the stored id matches no mode
        val mode = notificationPrefs?.themeId ?: 0
        // Set before any activity is created, so the first screen already uses the chosen mode.
        AppCompatDelegate.setDefaultNightMode(
            (ThemeMode.values().find { it.value == mode } ?: ThemeMode.Auto).nightMode
        )

        // Shows pushes as system notifications even while the app is in the foreground, and sends
        // taps to the order handler along with the account store.
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .setNotificationOpenedHandler(OrderNotificationHandler(this, accountDao))
            .init()

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Smartlook.setupAndStartRecording("YOUR_SMARTLOOK_API_KEY")
        // Hides these text input views from the recordings so typed content is not captured.
        Smartlook.registerBlacklistedClasses(
            listOf(
                EditText::class.java,
                AppCompatEditText::class.java,
                TextInputEditText::class.java,
            )
        )
    }
}
