/*
 * Holds only the new status string sent to update an order.
 */
package com.fentadex.woocommerceapp.model.order

data class UpdateOrderStatusRequest(
    val status: String
)
