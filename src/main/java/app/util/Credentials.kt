package app.util

import android.content.Context
import java.io.File
import app.account.ConsumerData
import com.fentadex.woocommerceapp.model.db.Account

/*
 * What the app keeps encrypted in an Account, read back in plain text. Each helper exists once, under the name here;
 * callers that use another name import it with an alias.
 */

/** The account's consumer key and secret, decrypted, for the shop's REST API. */
fun Account?.getCredentials(context: Context): ConsumerData =
    ConsumerData(SecurityUtils.decrypt(this?.consumerKey, context), SecurityUtils.decrypt(this?.consumerSecret, context))

/** An encrypted id (the account's push or uid) in plain text, as the Firebase paths use it; "" when unreadable. */
fun String?.toDatabaseKey(context: Context): String = SecurityUtils.decrypt(this, context)

/** The account's push id (its key under users/ in the Firebase database) in plain text; "" when unreadable. */
fun Account?.getPushId(context: Context): String = this?.push.toDatabaseKey(context)

/** The account's Firebase user id in plain text; "" when unreadable. */
fun Account?.getUid(context: Context): String = this?.uid.toDatabaseKey(context)

/** Whether the shop has the "order created" webhook of this account. */
fun Account.hasCreateOrderWebHook(): Boolean = addOrderWebHookId != -1

/** Whether the shop has the "order updated" webhook of this account. */
fun Account.hasUpdateOrderWebHook(): Boolean = updateOrderWebHookId != -1

/** Whether the account has order notifications on: created or updated. */
fun Account?.hasActiveNotifications(): Boolean =
    this != null && (isCreateOrderNotificationEnabled || isUpdateOrderNotificationEnabled)

/** Deletes the app's files kept for the account under this name in its files dir. */
fun String.deleteDirRecursively(context: Context): Boolean = File(context.filesDir, this).deleteRecursively()
