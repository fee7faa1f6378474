/*
 * Batch webhook result, grouping BatchWebHook entries under create, update and delete; any list
 * may be null.
 */
package com.fentadex.woocommerceapp.model.bodies

import com.fentadex.woocommerceapp.model.webhook.BatchWebHook

data class BatchWebHookResponse(
    val create: List<BatchWebHook>? = null,

    val update: List<BatchWebHook>? = null,

    val delete: List<BatchWebHook>? = null
)
