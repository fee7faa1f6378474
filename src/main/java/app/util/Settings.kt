package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.model.webhook.WebHook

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

/** A webhook request block run as [runRequest] runs it (the name the notification settings use). */
suspend fun ViewUtils.safeRequest(block: suspend NetworkResponse<WebHook>.() -> Unit): NetworkResponse<WebHook> =
    runRequest(block)

/** Whether the account keeps the id of its "order created" webhook, which is then re-enabled rather than created. */
fun ViewUtils.isPaidAccount(account: Account?): Boolean = account?.hasCreateOrderWebHook() == true

/** Whether the account keeps the id of its "order updated" webhook, which is then re-enabled rather than created. */
fun hasWebHook(account: Account?): Boolean = account?.hasUpdateOrderWebHook() == true
