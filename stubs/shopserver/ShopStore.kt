// A stand-in for the shop's REST API (wp-json/wc/v3), for runs and tests: the in-memory store that
// ShopServer answers from. It keeps the JSON it is sent, per kind, and fills what the shop would fill.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The kinds of object the server keeps. [key] names the kind in the seed file and in ShopServer.add;
 * [invalidId] is the error code the shop gives for an unknown id of this kind.
 */
internal enum class Kind(val key: String, val invalidId: String, val dated: Boolean) {
    // In load order: what later kinds refer to comes first.
    CATEGORIES("categories", "woocommerce_rest_term_invalid", false),
    TAGS("tags", "woocommerce_rest_term_invalid", false),
    SHIPPING_CLASSES("shipping_classes", "woocommerce_rest_term_invalid", false),
    PRODUCTS("products", "woocommerce_rest_product_invalid_id", true),
    VARIATIONS("variations", "woocommerce_rest_product_variation_invalid_id", true),
    CUSTOMERS("customers", "woocommerce_rest_invalid_id", true),
    COUPONS("coupons", "woocommerce_rest_shop_coupon_invalid_id", true),
    ORDERS("orders", "woocommerce_rest_shop_order_invalid_id", true),
    ORDER_NOTES("order_notes", "woocommerce_rest_invalid_id", true),
    REVIEWS("reviews", "woocommerce_rest_review_invalid_id", true),
    WEBHOOKS("webhooks", "woocommerce_rest_webhook_invalid_id", true);

    /** Terms (categories, tags, shipping classes) have no date and list by name. */
    val isTerm get() = !dated

    /** Variations belong to a product and order notes to an order. */
    val parent: Kind?
        get() = when (this) {
            VARIATIONS -> PRODUCTS
            ORDER_NOTES -> ORDERS
            else -> null
        }

    companion object {
        fun of(key: String): Kind =
            values().firstOrNull { it.key == key } ?: throw IllegalArgumentException("Unknown kind $key")
    }
}

/** An error answer in the shop's shape: {"code", "message", "data": {"status"}}. */
internal class RestError(val status: Int, val code: String, message: String) : Exception(message)

/** Order statuses that count as sales in the reports. */
internal val SALES_STATUSES = setOf("completed", "processing", "on-hold")

internal const val CURRENCY = "USD"
internal const val CURRENCY_SYMBOL = "$"

private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

/** The local time as the shop writes it, e.g. 2026-12-15T18:30:00. */
internal fun nowText(): String = LocalDateTime.now().format(DATE_FORMAT)

internal fun money(value: Double): String = String.format(Locale.US, "%.2f", value)

/** A number sent either as a JSON number or as a numeric string; null when it is neither. */
internal fun JsonElement?.number(): Double? =
    if (this == null || !isJsonPrimitive) null
    else if (asJsonPrimitive.isNumber) asDouble
    else asString.trim().toDoubleOrNull()

internal fun JsonElement?.int(): Int? = number()?.toInt()

internal fun JsonElement?.text(): String? =
    if (this != null && isJsonPrimitive) asString else null

internal fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

internal fun JsonObject.array(name: String): JsonArray? = get(name)?.takeIf { it.isJsonArray }?.asJsonArray

internal val JsonObject.id: Int get() = get("id").int() ?: 0

/**
 * Objects of every kind, in memory, with ids assigned per kind. Not thread-safe: ShopServer holds
 * its lock around every call.
 */
internal class ShopStore {
    private val items = Kind.values().associateWith { LinkedHashMap<Int, JsonObject>() }

    /** The owning product or order of each variation and note, by the child's id. */
    private val parents = mapOf(Kind.VARIATIONS to HashMap<Int, Int>(), Kind.ORDER_NOTES to HashMap())
    private val lastIds = HashMap<Kind, Int>()
    private var lastLineItemId = 0

    fun get(kind: Kind, id: Int, parent: Int? = null): JsonObject? {
        val found = items.getValue(kind)[id] ?: return null
        return if (parent == null || parents[kind]?.get(id) == parent) found else null
    }

    /** All objects of [kind] (of one parent's, for variations and notes), in the order they were added. */
    fun all(kind: Kind, parent: Int? = null): List<JsonObject> =
        items.getValue(kind).values.filter { parent == null || parents[kind]?.get(it.id) == parent }

    /**
     * Stores a new object from [body] and gives it the next id of its kind. With [keepId], an id in
     * the body is kept when it is free (seed files use this to refer between kinds).
     */
    fun create(kind: Kind, body: JsonObject, parent: Int = 0, keepId: Boolean = false): JsonObject {
        val shelf = items.getValue(kind)
        val given = if (keepId) body.get("id").int() ?: 0 else 0
        val id = if (given > 0 && given !in shelf) given else (lastIds[kind] ?: 0) + 1
        lastIds[kind] = maxOf(lastIds[kind] ?: 0, id)

        val stored = JsonObject()
        stored.addProperty("id", id)
        merge(stored, body, kind)
        if (kind.dated) {
            if (!stored.has("date_created")) stored.addProperty("date_created", nowText())
            if (!stored.has("date_created_gmt")) stored.addProperty("date_created_gmt", toGmt(stored.get("date_created").asString))
        }
        fillDefaults(kind, stored)
        shelf[id] = stored
        parents[kind]?.put(id, parent)
        afterWrite(kind, stored, body, parent)
        return stored
    }

    /** Merges a partial [body] into the stored object: present fields replace, absent and null ones stay. */
    fun update(kind: Kind, stored: JsonObject, body: JsonObject): JsonObject {
        merge(stored, body, kind)
        afterWrite(kind, stored, body, parents[kind]?.get(stored.id) ?: 0)
        return stored
    }

    /** Removes an object and what belongs to it (a product's variations, an order's notes). */
    fun delete(kind: Kind, id: Int): JsonObject? {
        val removed = items.getValue(kind).remove(id) ?: return null
        val parent = parents[kind]?.remove(id)
        when (kind) {
            Kind.PRODUCTS -> all(Kind.VARIATIONS, id).forEach { delete(Kind.VARIATIONS, it.id) }
            Kind.ORDERS -> all(Kind.ORDER_NOTES, id).forEach { delete(Kind.ORDER_NOTES, it.id) }
            Kind.VARIATIONS -> get(Kind.PRODUCTS, parent ?: 0)?.array("variations")?.remove(JsonPrimitive(id))
            else -> Unit
        }
        return removed
    }

    /** One page of a list, with the size of the whole filtered list. */
    class Page(val items: List<JsonObject>, val total: Int, val totalPages: Int)

    /**
     * A list as the shop answers it: filtered by search, status and product, sorted by orderby and
     * order (newest first by default; terms by name), then cut to page and per_page (10 by default).
     */
    fun list(kind: Kind, query: Map<String, String>, parent: Int? = null): Page {
        val search = query["search"].orEmpty().lowercase(Locale.ROOT)
        val status = query["status"].orEmpty()
        val product = query["product"]?.toIntOrNull()
        val found = all(kind, parent).filter { obj ->
            (search.isEmpty() || searchText(kind, obj).any { it.lowercase(Locale.ROOT).contains(search) }) &&
                (status.isEmpty() || status == "any" || obj.get("status").text() == status) &&
                (product == null || obj.get("product_id").int() == product)
        }
        val byField: Comparator<JsonObject> = when (query["orderby"] ?: if (kind.isTerm) "name" else "date") {
            "id" -> compareBy { it.id }
            "name", "title" -> compareBy({ displayName(it).lowercase(Locale.ROOT) }, { it.id })
            "slug" -> compareBy({ it.get("slug").text().orEmpty() }, { it.id })
            else -> compareBy({ it.get("date_created").text().orEmpty() }, { it.id })
        }
        val ascending = (query["order"] ?: if (kind.isTerm) "asc" else "desc") == "asc"
        val sorted = found.sortedWith(if (ascending) byField else byField.reversed())
        // The shop gives all of an order's notes at once.
        if (kind == Kind.ORDER_NOTES) return Page(sorted, sorted.size, 1)
        val perPage = query["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return Page(sorted.drop((page - 1) * perPage).take(perPage), sorted.size, (sorted.size + perPage - 1) / perPage)
    }

    /** The text fields that "search" looks in. */
    private fun searchText(kind: Kind, obj: JsonObject): List<String> {
        val billing = obj.obj("billing") ?: JsonObject()
        val fields = when (kind) {
            Kind.PRODUCTS -> listOf(obj.get("name"), obj.get("sku"), obj.get("description"), obj.get("short_description"))
            Kind.ORDERS -> listOf(obj.get("number"), billing.get("first_name"), billing.get("last_name"), billing.get("email"))
            Kind.CUSTOMERS -> listOf(obj.get("first_name"), obj.get("last_name"), obj.get("email"), obj.get("username"))
            Kind.COUPONS -> listOf(obj.get("code"))
            Kind.REVIEWS -> listOf(obj.get("reviewer"), obj.get("review"))
            else -> listOf(obj.get("name"), obj.get("slug"))
        }
        return fields.mapNotNull { it.text() }
    }

    private fun displayName(obj: JsonObject): String =
        obj.get("name").text() ?: obj.get("code").text()
            ?: listOf(obj.get("first_name").text(), obj.get("last_name").text()).filterNotNull().joinToString(" ")

    /**
     * A copy of a stored object as the shop shows it, with the fields that follow from other data:
     * a product's permalink, price range, price_html, rating and sales; a term's product count.
     */
    fun view(kind: Kind, stored: JsonObject, baseUrl: String): JsonObject {
        val out = stored.deepCopy()
        when (kind) {
            Kind.PRODUCTS -> {
                out.addProperty("permalink", "${baseUrl}product/${out.get("slug").text().orEmpty()}/")
                val ratings = all(Kind.REVIEWS)
                    .filter { it.get("product_id").int() == out.id && it.get("status").text() == "approved" }
                    .mapNotNull { it.get("rating").int() }
                out.addProperty("average_rating", money(if (ratings.isEmpty()) 0.0 else ratings.average()))
                out.addProperty("rating_count", ratings.size)
                out.addProperty("total_sales", all(Kind.ORDERS)
                    .filter { it.get("status").text() in SALES_STATUSES }
                    .flatMap { it.array("line_items")?.map { line -> line.asJsonObject } ?: emptyList() }
                    .filter { it.get("product_id").int() == out.id }
                    .sumOf { it.get("quantity").int() ?: 0 })
                // A variable product costs what its cheapest variation costs.
                val priced = all(Kind.VARIATIONS, out.id).filter { it.get("price").number() != null }
                if (priced.isNotEmpty()) {
                    val prices = priced.map { it.get("price").number()!! }
                    out.add("price", priced.minByOrNull { it.get("price").number()!! }!!.get("price"))
                    out.addProperty("price_html", priceRange(prices.minOrNull()!!, prices.maxOrNull()!!))
                } else {
                    out.addProperty("price_html", priceHtml(out.get("regular_price").number(), out.get("price").number()))
                }
            }
            Kind.CATEGORIES, Kind.TAGS -> {
                val field = if (kind == Kind.CATEGORIES) "categories" else "tags"
                out.addProperty("count", all(Kind.PRODUCTS).count { product ->
                    product.array(field)?.any { it.isJsonObject && it.asJsonObject.id == out.id } == true
                })
            }
            Kind.SHIPPING_CLASSES -> out.addProperty("count", all(Kind.PRODUCTS).count {
                it.get("shipping_class").text() == out.get("slug").text() || it.get("shipping_class_id").int() == out.id
            })
            else -> Unit
        }
        return out
    }

    private fun amountHtml(value: Double) =
        "<span class=\"woocommerce-Price-amount amount\"><bdi><span class=\"woocommerce-Price-currencySymbol\">" +
            "&#36;</span>${money(value)}</bdi></span>"

    private fun priceHtml(regular: Double?, price: Double?): String = when {
        price == null -> ""
        regular != null && regular != price -> "<del>${amountHtml(regular)}</del> <ins>${amountHtml(price)}</ins>"
        else -> amountHtml(price)
    }

    private fun priceRange(min: Double, max: Double): String =
        if (min == max) amountHtml(min) else "${amountHtml(min)} &ndash; ${amountHtml(max)}"

    /**
     * Copies the fields of [body] into [target]. Nested objects (billing, shipping, dimensions) merge
     * field by field; an order's line items merge by id (see [mergeLineItems]); the id never changes.
     */
    private fun merge(target: JsonObject, body: JsonObject, kind: Kind?) {
        for ((name, value) in body.entrySet()) {
            if (value.isJsonNull || name == "id") continue
            val old = target.get(name)
            when {
                kind == Kind.ORDERS && name == "line_items" && value.isJsonArray -> mergeLineItems(target, value.asJsonArray)
                value.isJsonObject && old != null && old.isJsonObject -> merge(old.asJsonObject, value.asJsonObject, null)
                else -> target.add(name, value.deepCopy())
            }
        }
        if (kind == Kind.REVIEWS && target.get("status").text() in setOf("unspam", "untrash")) {
            // These are actions rather than statuses; the store does not remember the earlier status.
            target.addProperty("status", "approved")
        }
    }

    /** What the shop fills in a new object of [kind] when the body leaves it out. */
    private fun fillDefaults(kind: Kind, obj: JsonObject) {
        fun default(name: String, value: Any) {
            if (obj.has(name)) return
            when (value) {
                is String -> obj.addProperty(name, value)
                is Number -> obj.addProperty(name, value)
                is Boolean -> obj.addProperty(name, value)
                is JsonElement -> obj.add(name, value)
            }
        }
        val name = obj.get("name").text() ?: ""
        when (kind) {
            Kind.CATEGORIES, Kind.TAGS, Kind.SHIPPING_CLASSES -> {
                default("slug", slug(name))
                default("description", "")
                if (kind == Kind.CATEGORIES) default("parent", 0)
            }
            Kind.PRODUCTS -> {
                default("slug", slug(name))
                default("type", "simple")
                default("status", "publish")
                default("featured", false)
                default("catalog_visibility", "visible")
                default("description", "")
                default("short_description", "")
                default("sku", "")
                default("regular_price", "")
                default("sale_price", "")
                default("stock_status", "instock")
                default("weight", "")
                default("dimensions", JsonObject().apply {
                    addProperty("length", ""); addProperty("width", ""); addProperty("height", "")
                })
                default("shipping_required", true)
                default("shipping_taxable", true)
                default("shipping_class", "")
                default("reviews_allowed", true)
                default("images", JsonArray())
                default("categories", JsonArray())
                default("tags", JsonArray())
                default("attributes", JsonArray())
                default("variations", JsonArray())
            }
            Kind.VARIATIONS -> {
                default("status", "publish")
                default("description", "")
                default("sku", "")
                default("regular_price", "")
                default("sale_price", "")
                default("stock_status", "instock")
                default("virtual", false)
                default("attributes", JsonArray())
            }
            Kind.CUSTOMERS -> {
                val email = obj.get("email").text() ?: ""
                default("username", email.substringBefore('@'))
                default("first_name", "")
                default("last_name", "")
                default("role", "customer")
                default("is_paying_customer", false)
                default("billing", JsonObject())
                default("shipping", JsonObject())
            }
            Kind.COUPONS -> {
                default("amount", "0")
                default("discount_type", "fixed_cart")
                default("description", "")
                default("usage_count", 0)
                default("individual_use", false)
                default("free_shipping", false)
                default("exclude_sale_items", false)
                default("minimum_amount", "0.00")
                default("maximum_amount", "0.00")
            }
            Kind.ORDERS -> {
                default("number", obj.id.toString())
                default("status", "pending")
                default("currency", CURRENCY)
                default("currency_symbol", CURRENCY_SYMBOL)
                default("customer_id", 0)
                default("customer_note", "")
                default("billing", JsonObject())
                default("shipping", JsonObject())
                default("shipping_total", "0.00")
                default("discount_total", "0.00")
                default("total_tax", "0.00")
                default("line_items", JsonArray())
            }
            Kind.ORDER_NOTES -> {
                default("note", "")
                default("customer_note", false)
                default("added_by_user", false)
                default("author", if (obj.get("added_by_user")?.asBoolean == true) "admin" else "system")
            }
            Kind.REVIEWS -> {
                default("product_id", 0)
                default("status", "approved")
                default("reviewer", "")
                default("reviewer_email", "")
                default("review", "")
                default("rating", 0)
                default("verified", false)
            }
            Kind.WEBHOOKS -> {
                val topic = obj.get("topic").text() ?: ""
                default("status", "active")
                default("resource", topic.substringBefore('.'))
                default("event", topic.substringAfter('.', ""))
            }
        }
    }

    /** Keeps what depends on the written fields in step: prices, term names, totals, modified dates. */
    private fun afterWrite(kind: Kind, stored: JsonObject, body: JsonObject, parent: Int) {
        if (kind in setOf(Kind.PRODUCTS, Kind.VARIATIONS, Kind.ORDERS, Kind.CUSTOMERS, Kind.COUPONS, Kind.WEBHOOKS)) {
            val now = nowText()
            stored.addProperty("date_modified", now)
            stored.addProperty("date_modified_gmt", toGmt(now))
        }
        when (kind) {
            Kind.PRODUCTS, Kind.VARIATIONS -> {
                val sale = stored.get("sale_price").text().orEmpty()
                if (body.has("regular_price") || body.has("sale_price") || !stored.has("price")) {
                    stored.addProperty("price", if (sale.isNotBlank()) sale else stored.get("regular_price").text().orEmpty())
                }
                if (kind == Kind.PRODUCTS) {
                    resolveTerms(stored.array("categories"), Kind.CATEGORIES)
                    resolveTerms(stored.array("tags"), Kind.TAGS)
                } else {
                    val variations = get(Kind.PRODUCTS, parent)?.array("variations")
                    if (variations != null && JsonPrimitive(stored.id) !in variations) variations.add(stored.id)
                }
            }
            Kind.ORDERS -> if (body.has("line_items") && !body.has("total")) {
                val items = stored.array("line_items")?.sumOf { it.asJsonObject.get("total").number() ?: 0.0 } ?: 0.0
                stored.addProperty("total", money(items + (stored.get("shipping_total").number() ?: 0.0)))
            }
            else -> Unit
        }
        if (kind == Kind.ORDERS && !stored.has("total")) stored.addProperty("total", "0.00")
    }

    /**
     * Merges the line items of a request into an order, as the shop does: an item with a known id
     * changes that item (quantity 0 removes it), any other item is added. Items sent without a total
     * are priced from the product or variation: quantity x price.
     */
    private fun mergeLineItems(order: JsonObject, incoming: JsonArray) {
        val lines = order.array("line_items") ?: JsonArray().also { order.add("line_items", it) }
        for (element in incoming) {
            if (!element.isJsonObject) continue
            val item = element.asJsonObject
            val existing = lines.map { it.asJsonObject }.firstOrNull { it.id != 0 && it.id == item.id }
            if (existing != null && item.get("quantity").int() == 0) {
                lines.remove(existing)
                continue
            }
            val line = existing ?: JsonObject().also {
                it.addProperty("id", ++lastLineItemId)
                lines.add(it)
            }
            merge(line, item, null)
            if (!item.has("total")) priceLine(line)
        }
    }

    /** Fills a line item's name, sku, price, subtotal and total from the product (or variation) it names. */
    private fun priceLine(line: JsonObject) {
        val product = get(Kind.PRODUCTS, line.get("product_id").int() ?: 0)
        val variation = get(Kind.VARIATIONS, line.get("variation_id").int() ?: 0)
        val source = variation ?: product
        if (product != null && !line.has("name")) {
            val options = variation?.array("attributes")?.mapNotNull { it.asJsonObject.get("option").text() }.orEmpty()
            line.addProperty("name", (listOf(product.get("name").text().orEmpty()) + options.joinToString(", "))
                .filter { it.isNotBlank() }.joinToString(" - "))
        }
        if (source != null) line.addProperty("sku", source.get("sku").text().orEmpty())
        val price = source?.get("price").number() ?: line.get("price").number() ?: 0.0
        val quantity = line.get("quantity").int() ?: 1
        line.addProperty("quantity", quantity)
        line.addProperty("price", price)
        line.addProperty("subtotal", money(price * quantity))
        line.addProperty("total", money(price * quantity))
        if (!line.has("subtotal_tax")) line.addProperty("subtotal_tax", "0.00")
        if (!line.has("total_tax")) line.addProperty("total_tax", "0.00")
        if (!line.has("taxes")) line.add("taxes", JsonArray())
    }

    /** Gives product category or tag references ({"id": 3}) the term's name and slug. */
    private fun resolveTerms(refs: JsonArray?, kind: Kind) {
        refs?.forEach { ref ->
            if (!ref.isJsonObject) return@forEach
            val term = get(kind, ref.asJsonObject.id) ?: return@forEach
            ref.asJsonObject.add("name", term.get("name"))
            ref.asJsonObject.add("slug", term.get("slug"))
        }
    }

    private fun slug(name: String) = name.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), "-").trim('-')

    private fun toGmt(local: String): String = try {
        LocalDateTime.parse(local).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
            .toLocalDateTime().format(DATE_FORMAT)
    } catch (e: Exception) {
        local
    }
}
