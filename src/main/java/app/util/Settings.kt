package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/*
 * Helpers of the settings and profile screens.
 */

/** Runs [doWork] between [loadingView] and [loadedView]; work that only starts a request returns at once. */
fun runWithLoading(loadingView: () -> Unit, loadedView: () -> Unit, doWork: () -> Unit) {
    loadingView()
    try {
        doWork()
    } finally {
        loadedView()
    }
}

/** Starts an intent that another app handles (store, share, mail); without such an app, says so. */
fun Activity.openExternalIntent(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        toast(e.message)
    }
}
