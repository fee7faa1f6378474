/*
 * Receives the delete response's webhook, possibly null, and discards it.
 */
package app.settings.coroutine

import com.fentadex.woocommerceapp.model.webhook.WebHook

object DeleteSettingsWebHookSink : (WebHook?) -> Unit {
    override fun invoke(webHook: WebHook?) {

    }
}
