package app.ui.home

import com.fentadex.woocommerceapp.model.webhook.WebHook

/**
 * Success handler that discards the webhook response, so only failures give feedback.
 */
internal object IgnoreBatchResponse: Function1<WebHook, Unit> {
    override fun invoke(p1: WebHook) {
    }
}
