/*
 * Holds one sales report as Gson fills it from JSON, with each SerializedName giving the
 * snake_case key for its property; per-group figures live in totals as Totals values under string
 * keys.
 */
package com.fentadex.woocommerceapp.model.report

import com.fentadex.woocommerceapp.model.common.Links

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * any key missing from the JSON leaves its property null.
 */
data class SalesTotal(
        @SerializedName("total_sales")
        var totalSales: String? = null,
        @SerializedName("net_sales")
        val netSales: String? = null,
        @SerializedName("average_sales")
        val averageSales: String? = null,
        @SerializedName("total_orders")
        val totalOrders: Int? = null,
        @SerializedName("total_items")
        val totalItems: Int? = null,
        @SerializedName("total_tax")
        val totalTax: String? = null,
        @SerializedName("total_shipping")
        val totalShipping: String? = null,
        @SerializedName("total_refunds")
        val totalRefunds: Double? = null,
        @SerializedName("total_discount")
        val totalDiscount: String? = null,
        @SerializedName("totals_grouped_by")
        val totalsGroupedBy: String? = null,
        @SerializedName("totals")
        var totals: HashMap<String, Totals>? = null,
        @SerializedName("total_customers")
        val totalCustomers: Int? = null,
        @SerializedName("_links")
        val links: Links? = null
)
