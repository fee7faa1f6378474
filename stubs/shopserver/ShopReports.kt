// A stand-in for the shop's REST API (wp-json/wc/v3), for runs and tests: the reports and the
// system status, computed from what ShopStore holds.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/** The stand-in's own version, given wherever the system status asks for one. */
internal const val SERVER_VERSION = "1.0"

internal class ShopReports(private val store: ShopStore) {

    /** The days a report covers; a year's totals group by month, all others by day. */
    private class Period(val first: LocalDate, val last: LocalDate, val byMonth: Boolean) {
        fun covers(day: LocalDate?) = day != null && !day.isBefore(first) && !day.isAfter(last)

        fun key(day: LocalDate): String = if (byMonth) day.toString().take(7) else day.toString()
    }

    /** Sums of one bucket of the sales report (a day, a month or the whole period). */
    private class Sums {
        var sales = 0.0
        var orders = 0
        var items = 0
        var tax = 0.0
        var shipping = 0.0
        var discount = 0.0
        var customers = 0

        fun add(order: JsonObject) {
            sales += order.get("total").number() ?: 0.0
            orders++
            items += order.array("line_items")?.sumOf { it.asJsonObject.get("quantity").int() ?: 0 } ?: 0
            tax += order.get("total_tax").number() ?: 0.0
            shipping += order.get("shipping_total").number() ?: 0.0
            discount += order.get("discount_total").number() ?: 0.0
        }
    }

    /**
     * The period of a report request: period=week (the last 7 days), month (this month so far),
     * last_month, year (this year so far), or date_min and date_max (YYYY-MM-DD); with neither,
     * or with period=day, today.
     */
    private fun period(query: Map<String, String>): Period {
        val today = LocalDate.now()
        return when (query["period"]) {
            null, "", "day" -> {
                val min = query["date_min"]?.let { parseDay(it, "date_min") }
                val max = query["date_max"]?.let { parseDay(it, "date_max") }
                Period(min ?: max ?: today, max ?: today, false)
            }
            "week" -> Period(today.minusDays(6), today, false)
            "month" -> Period(today.withDayOfMonth(1), today, false)
            "last_month" -> today.withDayOfMonth(1).minusMonths(1).let { Period(it, it.plusMonths(1).minusDays(1), false) }
            "year" -> Period(today.withDayOfYear(1), today, true)
            else -> throw RestError(400, "rest_invalid_param", "Invalid parameter(s): period")
        }
    }

    private fun parseDay(text: String, name: String): LocalDate = try {
        LocalDate.parse(text.take(10))
    } catch (e: Exception) {
        throw RestError(400, "rest_invalid_param", "Invalid parameter(s): $name")
    }

    private fun day(obj: JsonObject): LocalDate? =
        obj.get("date_created").text()?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

    /** Orders of the period that count as sales (completed, processing, on hold). */
    private fun salesOrders(period: Period) =
        store.all(Kind.ORDERS).filter { it.get("status").text() in SALES_STATUSES && period.covers(day(it)) }

    /** reports/sales: one SalesTotal for the period, with totals per day (per month for a year). */
    fun sales(query: Map<String, String>): JsonArray {
        val period = period(query)
        val whole = Sums()
        val buckets = LinkedHashMap<String, Sums>()
        var day = period.first
        while (!day.isAfter(period.last)) {
            buckets.getOrPut(period.key(day)) { Sums() }
            day = day.plusDays(1)
        }
        for (order in salesOrders(period)) {
            whole.add(order)
            buckets.getValue(period.key(day(order)!!)).add(order)
        }
        for (customer in store.all(Kind.CUSTOMERS)) {
            val registered = day(customer)
            if (period.covers(registered)) {
                whole.customers++
                buckets.getValue(period.key(registered!!)).customers++
            }
        }
        // Refunds here are the whole totals of orders in the refunded status, dated by their
        // creation. WooCommerce sums its refund records instead, so a partial refund on an order
        // still in another status counts there but not here.
        val refunds = store.all(Kind.ORDERS)
            .filter { it.get("status").text() == "refunded" && period.covers(day(it)) }
            .sumOf { it.get("total").number() ?: 0.0 }
        val net = whole.sales - whole.tax - whole.shipping

        val totals = JsonObject()
        for ((key, sums) in buckets) {
            totals.add(key, JsonObject().apply {
                addProperty("sales", money(sums.sales))
                addProperty("orders", sums.orders)
                addProperty("items", sums.items)
                addProperty("tax", money(sums.tax))
                addProperty("shipping", money(sums.shipping))
                addProperty("discount", money(sums.discount))
                addProperty("customers", sums.customers)
            })
        }
        val report = JsonObject().apply {
            addProperty("total_sales", money(whole.sales))
            addProperty("net_sales", money(net))
            addProperty("average_sales", money(net / buckets.size))
            addProperty("total_orders", whole.orders)
            addProperty("total_items", whole.items)
            addProperty("total_tax", money(whole.tax))
            addProperty("total_shipping", money(whole.shipping))
            addProperty("total_refunds", refunds)
            addProperty("total_discount", money(whole.discount))
            addProperty("totals_grouped_by", if (period.byMonth) "month" else "day")
            add("totals", totals)
            addProperty("total_customers", whole.customers)
        }
        return JsonArray().apply { add(report) }
    }

    /** reports/top_sellers: products by quantity sold in the period, most first. */
    fun topSellers(query: Map<String, String>): JsonArray {
        val quantities = LinkedHashMap<Int, Int>()
        val names = HashMap<Int, String>()
        for (order in salesOrders(period(query))) {
            for (element in order.array("line_items") ?: JsonArray()) {
                val line = element.asJsonObject
                val productId = line.get("product_id").int() ?: continue
                quantities[productId] = (quantities[productId] ?: 0) + (line.get("quantity").int() ?: 0)
                line.get("name").text()?.let { names.putIfAbsent(productId, it) }
            }
        }
        return JsonArray().apply {
            quantities.entries.sortedByDescending { it.value }.forEach { (productId, quantity) ->
                add(JsonObject().apply {
                    addProperty("name", store.get(Kind.PRODUCTS, productId)?.get("name").text() ?: names[productId])
                    addProperty("product_id", productId)
                    addProperty("quantity", quantity)
                })
            }
        }
    }

    /** reports/{orders|customers|coupons|reviews}/totals: counts as a list of {slug, name, total}. */
    fun totals(what: String): JsonArray? {
        val counts: List<Triple<String, String, Int>> = when (what) {
            "orders" -> {
                val orders = store.all(Kind.ORDERS)
                ORDER_STATUSES.map { (slug, name) -> Triple(slug, name, orders.count { it.get("status").text() == slug }) }
            }
            "customers" -> {
                val payingIds = store.all(Kind.ORDERS)
                    .filter { it.get("status").text() in setOf("processing", "completed") }
                    .mapNotNull { it.get("customer_id").int() }.toSet()
                val paying = store.all(Kind.CUSTOMERS)
                    .count { it.get("is_paying_customer")?.asBoolean == true || it.id in payingIds }
                listOf(
                    Triple("paying", "Paying customer", paying),
                    Triple("non_paying", "Non-paying customer", store.all(Kind.CUSTOMERS).size - paying)
                )
            }
            "coupons" -> {
                val coupons = store.all(Kind.COUPONS)
                COUPON_TYPES.map { (slug, name) -> Triple(slug, name, coupons.count { it.get("discount_type").text() == slug }) }
            }
            "reviews" -> {
                val reviews = store.all(Kind.REVIEWS).filter { it.get("status").text() == "approved" }
                (1..5).map { rating ->
                    Triple("rating_$rating", if (rating == 1) "1 star" else "$rating stars", reviews.count { it.get("rating").int() == rating })
                }
            }
            else -> return null
        }
        return JsonArray().apply {
            counts.forEach { (slug, name, total) ->
                add(JsonObject().apply {
                    addProperty("slug", slug)
                    addProperty("name", name)
                    addProperty("total", total)
                })
            }
        }
    }

    /**
     * system_status: the parts the profile screen reads, filled from this server and the machine it
     * runs on.
     */
    fun systemStatus(baseUrl: String): JsonObject {
        val java = "Java ${System.getProperty("java.version")}"
        val environment = JsonObject().apply {
            addProperty("home_url", baseUrl)
            addProperty("site_url", baseUrl)
            addProperty("version", SERVER_VERSION)
            addProperty("log_directory", System.getProperty("java.io.tmpdir"))
            // log_directory is the JVM's temporary directory, not a WooCommerce log folder.
            addProperty("log_directory_writable", File(System.getProperty("java.io.tmpdir")).canWrite())
            addProperty("wp_version", SERVER_VERSION)
            addProperty("wp_multisite", false)
            // The JVM's maximum heap in bytes, capped at Int.MAX_VALUE so it fits an int, stands
            // where WooCommerce gives the memory limit WordPress sets for PHP.
            addProperty("wp_memory_limit", minOf(Runtime.getRuntime().maxMemory(), Int.MAX_VALUE.toLong()).toInt())
            addProperty("wp_debug_mode", false)
            addProperty("wp_cron", false)
            addProperty("language", Locale.getDefault().toString())
            // server_info describes this JDK HttpServer process, where WooCommerce passes on the
            // web server's own software string.
            addProperty("server_info", "shopserver/$SERVER_VERSION (JDK HttpServer, $java, ${System.getProperty("os.name")})")
            // php_version carries the Java version and mysql_version the word in-memory, where
            // WooCommerce names the PHP and MySQL versions the site runs on.
            addProperty("php_version", java)
            addProperty("mysql_version", "in-memory")
            addProperty("default_timezone", ZoneId.systemDefault().id)
            addProperty("gzip_enabled", false)
            addProperty("mbstring_enabled", true)
        }
        val tables = JsonObject()
        // Every listed table is reported present, since the store keeps its data in memory and
        // checks no database.
        listOf(
            "sessions", "api_keys", "attribute_taxonomies", "downloadable_product_permissions", "order_items",
            "order_itemmeta", "tax_rates", "tax_rate_locations", "shipping_zones", "shipping_zone_locations",
            "shipping_zone_methods", "payment_tokens", "payment_tokenmeta"
        ).forEach { tables.addProperty("woocommerce_$it", true) }
        val database = JsonObject().apply {
            addProperty("wc_database_version", SERVER_VERSION)
            addProperty("database_prefix", "")
            add("database_tables", tables)
        }
        val theme = JsonObject().apply {
            addProperty("name", "shopserver")
            addProperty("version", SERVER_VERSION)
            addProperty("version_latest", SERVER_VERSION)
            addProperty("author_url", baseUrl)
            addProperty("is_child_theme", false)
            addProperty("has_woocommerce_support", true)
            addProperty("has_woocommerce_file", false)
            addProperty("has_outdated_templates", false)
        }
        val settings = JsonObject().apply {
            addProperty("api_enabled", true)
            addProperty("force_ssl", false)
            addProperty("currency", CURRENCY)
            addProperty("currency_symbol", CURRENCY_SYMBOL)
            addProperty("currency_position", "left")
            addProperty("thousand_separator", ",")
            addProperty("decimal_separator", ".")
            addProperty("number_of_decimals", 2)
            addProperty("geolocation_enabled", false)
            add("taxonomies", JsonObject().apply {
                listOf("external", "grouped", "simple", "variable").forEach { addProperty(it, it) }
            })
        }
        val security = JsonObject().apply {
            addProperty("secure_connection", baseUrl.startsWith("https:"))
            addProperty("hide_errors", true)
        }
        return JsonObject().apply {
            add("environment", environment)
            add("database", database)
            add("theme", theme)
            add("settings", settings)
            add("security", security)
            // The stand-in serves no storefront pages.
            add("pages", JsonArray())
            add("active_plugins", JsonArray())
        }
    }

    private companion object {
        val ORDER_STATUSES = listOf(
            "pending" to "Pending payment", "processing" to "Processing", "on-hold" to "On hold",
            "completed" to "Completed", "cancelled" to "Cancelled", "refunded" to "Refunded", "failed" to "Failed"
        )
        val COUPON_TYPES = listOf(
            "percent" to "Percentage discount", "fixed_cart" to "Fixed cart discount",
            "fixed_product" to "Fixed product discount"
        )
    }
}
