/*
 * Keeps app settings in one private SharedPreferences file and exposes each key as a Kotlin
 * property. Every read and write goes through a typed delegate that falls back to a default and
 * commits at once. Properties declared val can be read here but not assigned.
 */
package app.persistence.prefs

import android.content.Context

class AppPreferences(context: Context) {
    /**
     * Only the application context is used, and the constructor parameter is not stored as a
     * field.
     */
    private val prefs = context.applicationContext.getSharedPreferences(
        "Mydata",
        Context.MODE_PRIVATE
    )
    /**
     * These string settings read null until some value has been written under their key.
     */
    var agreeChecked by StringPrefDelegate(prefs, "Agree", null)
    var seenIntro by StringPrefDelegate(prefs, "Intro", null)
    var fingerprint by StringPrefDelegate(prefs, "FP", null)
    var isPremium: Boolean by BooleanPrefDelegate(prefs, "PRM", false)

    var webWarningUnderstand by BooleanPrefDelegate(prefs, "webWUnderstand", false)

    var orderStatusReview by BooleanPrefDelegate(prefs, "orderStatusReview", false)

    var addOrderReview by BooleanPrefDelegate(prefs, "addOrderReview", false)
    var themeId by IntPrefDelegate(prefs, "themeId", 0)
    val isNotificationEnabled by BooleanPrefDelegate(prefs, "notificationStatus", true)
    /**
     * Both webhook ids read -1 until an int is stored under their keys.
     */
    val addOrderWebHookId: Int by IntPrefDelegate(prefs, "addOrderWebHookId", -1)
    val updateOrderWebHookId: Int by IntPrefDelegate(prefs, "updateOrderWebHookId", -1)
    val webHookSecretKey by StringPrefDelegate(prefs, "webHookSecretKey", null)
    val initWebHooks by BooleanPrefDelegate(prefs, "initWebHooks", true)
    var firstRun by BooleanPrefDelegate(prefs, "firstRun", true)
    var openWebHooks by BooleanPrefDelegate(prefs, "openWebHooks", false)
    var notificationTokenChecked by BooleanPrefDelegate(prefs, "notificationTokenChecked", false)
}
