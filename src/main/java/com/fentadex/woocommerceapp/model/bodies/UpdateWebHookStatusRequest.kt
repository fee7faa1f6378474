/*
 * Body carrying only the new status string for a webhook.
 */
package com.fentadex.woocommerceapp.model.bodies

data class UpdateWebHookStatusRequest(
    val status: String
)
