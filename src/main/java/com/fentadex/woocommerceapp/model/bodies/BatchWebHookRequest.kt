/*
 * Batch webhook body: webhooks to create, webhooks to update and ids to delete, each optional.
 */
package com.fentadex.woocommerceapp.model.bodies

import com.fentadex.woocommerceapp.model.webhook.WebHook

data class BatchWebHookRequest(
    val create: List<CreateWebHookRequest>? = null,

    val update: List<WebHook>? = null,

    val delete: List<Int>? = null
)
