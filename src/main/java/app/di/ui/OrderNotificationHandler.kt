/*
 * Handles a tapped OneSignal notification. A non-empty launch URL is stored in
 * ActivityActionHolder as the pending activity action. The additional data is parsed into an order
 * payload. If there is no payload, or it has no push id or an order id of -1, the app is launched
 * only when no running task is based on MainActivity. Otherwise the account whose push key matches
 * is made active, and MainActivity is started in a new, cleared task with the order id and an
 * authentication request.
 */
package app.di.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import app.account.dao.AccountDao
import app.di.ServiceLocator
import com.fentadex.woocommerceapp.model.notification.OrderNotificationPayload
import com.fentadex.woocommerceapp.ui.home.MainActivity
import app.util.ViewUtils
import com.google.gson.Gson
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

class OrderNotificationHandler(private val context: Context, private val accountRepository: AccountDao?) : OneSignal.NotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenResult?) {

        // Only a non-empty launch URL replaces the pending activity action; otherwise the previous one is
        // kept.
        result?.notification?.payload?.let {
            it.launchURL?.let {
                if (it.isNotEmpty()) ActivityActionHolder.activityAction =
                        NotificationJobAction(it)
            }
        }

        // Null additional data still becomes the string "null" here; any exception while parsing yields a null
        // payload.
        val orderNotificationPayload: OrderNotificationPayload? = result?.notification?.payload?.additionalData.toString().run {
            try { Gson().fromJson(this, OrderNotificationPayload::class.java) }
            catch (ignored: Exception) { null }
        }
        val pushId = orderNotificationPayload?.pushId
        // pushId is copied to a local, so after this null check it is known to be non-null for the
        // comparisons below.
        if (orderNotificationPayload == null || orderNotificationPayload.orderId == -1 || pushId == null) {
            context.packageManager.getLaunchIntentForPackage("com.fentadex.woocommerceapp")?.let { launchIntent ->
                val mainActivityRunning = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .getRunningTasks(Integer.MAX_VALUE)
                        .any { it.baseActivity?.className == MainActivity::class.java.name }
                // If any running task is based on MainActivity, nothing is started and the app is
                // left as it is.
                if (!mainActivityRunning) context.startActivity(launchIntent)
            }
            return
        }
        // Make the account the notification was sent to the active one
        accountRepository?.run {
            getActiveAccountSync()?.let { activeAccount ->
                if (pushId != ViewUtils.toDatabaseKey(activeAccount.push, context)) {
                    getAllAccountsSync().firstOrNull { ViewUtils.toDatabaseKey(it.push, context) == pushId }?.let {
                        activeAccount.status = false
                        it.status = true
                        updateAccounts(listOf(activeAccount, it))
                        ServiceLocator.Analytics.onActiveAccountChanged()
                    }
                }
            }
        }
        val orderId = orderNotificationPayload.orderId
        Intent(context, MainActivity::class.java).run {
            // CLEAR_TASK together with NEW_TASK discards any existing task, so MainActivity starts
            // fresh and reads both extras.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("ExtraOrderNotificationId", orderId)
            putExtra("ExtraAskForAuthentication", true)
            context.startActivity(this)
        }
    }
}
