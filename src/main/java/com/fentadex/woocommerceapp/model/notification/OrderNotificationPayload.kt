/*
 * Holds an order id, defaulting to -1, plus nullable type and push id.
 */
package com.fentadex.woocommerceapp.model.notification

data class OrderNotificationPayload(
    val orderId: Int = -1,
    val type: String?,
    val pushId: String?
)
