package app.util

import android.content.Context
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
fun String?.toDatabaseKey(context: Context): String = SecurityUtils.decrypt(this, context).orEmpty()

/** Whether the shop has the "order created" webhook of this account. */
fun Account.hasCreateOrderWebHook(): Boolean = addOrderWebHookId != -1

/** Whether the shop has the "order updated" webhook of this account. */
fun Account.hasUpdateOrderWebHook(): Boolean = updateOrderWebHookId != -1
