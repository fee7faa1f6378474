/*
 * Lists the order states, each with a display title, a lowercase value that findByValue matches,
 * and a color resource.
 */
package com.fentadex.woocommerceapp.model.order

import androidx.annotation.ColorRes
import com.fentadex.woocommerceapp.R

enum class OrderStatus(val title: String, val value:String, @ColorRes val color: Int) {
    PENDING("Pending", "pending", R.color.colorOrderStatusPending),
    PROCESSING("Processing", "processing", R.color.colorOrderStatusProcessing),
    ON_HOLE("On hold", "on-hold", R.color.colorOrderStatusOnHold),
    COMPLETED("Completed", "completed", R.color.colorOrderStatusCompleted),
    /**
     * Cancelled, refunded and failed share one color, and on hold and trash share another.
     */
    CANCELLED("Cancelled", "cancelled", R.color.colorOrderStatusFail),
    REFUNDED("Refunded", "refunded", R.color.colorOrderStatusFail),
    FAILED("Failed", "failed", R.color.colorOrderStatusFail),
    TRASH("Trash","trash", R.color.colorOrderStatusOnHold);

    companion object {
        /**
         * Matching is exact and case-sensitive, so a title such as "Pending" or any unknown string
         * returns null.
         */
        fun findByValue(v: String): OrderStatus? =
                OrderStatus.values().firstOrNull { it.value == v }
    }
}
