/*
 * Receives the create-order response's webhook, possibly null, and discards it.
 */
package app.settings.coroutine

import com.fentadex.woocommerceapp.model.webhook.WebHook

object OrderCreateWebHookSink : (WebHook?) -> Unit {
    override fun invoke(webHook: WebHook?) {

    }
}
