package app.ui.home

import com.fentadex.woocommerceapp.model.bodies.BatchWebHookResponse

/**
 * Success handler that discards the batch response, so only failures give feedback.
 */
internal object IgnoreBatchResponse: Function1<BatchWebHookResponse, Unit> {
    override fun invoke(p1: BatchWebHookResponse) {
    }
}
