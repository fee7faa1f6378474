// A stand-in for the shop's REST API (wp-json/wc/v3), for runs and tests: a small HTTP server on
// 127.0.0.1 that keeps in memory what it is sent and answers the routes the app calls from that.
package shopserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves `{url}wp-json/wc/v3/...` for one consumer key and secret. Each instance keeps its own
 * data; start it, sign in to [url] with the key and secret, and stop it when done.
 */
class ShopServer(private val consumerKey: String, private val consumerSecret: String) {
    private val lock = Any()
    private val store = ShopStore()
    private val reports = ShopReports(store)
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    @Volatile
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The shop URL to sign in with, `http://127.0.0.1:<port>/`; there is none before [start]. */
    val url: String
        get() = "http://127.0.0.1:${server?.address?.port ?: throw IllegalStateException("ShopServer is not started")}/"

    /** Listens on 127.0.0.1 at [port] (0: any free port) and returns the port. */
    fun start(port: Int = 0): Int {
        check(server == null) { "ShopServer is already started" }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val pool = Executors.newCachedThreadPool { Thread(it, "shopserver").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { respond(it) }
        executor = pool
        server = http
        http.start()
        return http.address.port
    }

    /** Stops listening and ends the server's threads; the data stays until the instance is dropped. */
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /**
     * Loads a seed file: a JSON object with an array of objects per kind ("products", "orders",
     * "customers", "coupons", "categories", "tags", "reviews", "webhooks", "shipping_classes"), and
     * for "variations" and "order_notes" an object of such arrays keyed by the product or order id.
     * Ids given in the seed are kept, so the objects can refer to each other.
     */
    fun loadSeed(path: String) = loadSeedJson(File(path).readText())

    /** Loads a seed given as text; see [loadSeed]. */
    fun loadSeedJson(json: String) = synchronized(lock) {
        val seed = JsonParser.parseString(json).asJsonObject
        for (kind in Kind.values()) {
            val entry = seed.get(kind.key) ?: continue
            if (kind.parent == null) {
                entry.asJsonArray.forEach { store.create(kind, it.asJsonObject, keepId = true) }
            } else {
                for ((parent, list) in entry.asJsonObject.entrySet()) {
                    list.asJsonArray.forEach { store.create(kind, it.asJsonObject, parent.toInt(), keepId = true) }
                }
            }
        }
    }

    /**
     * Stores [json] as a new object of [kind] ("reviews", "products", ...; the keys of [loadSeed]),
     * as a POST to its collection would (but an id in [json] is kept when free); variations and order
     * notes need their product or order id as [parent]. Returns the object as the server shows it. For tests, and for reviews, which the
     * app never creates.
     */
    fun add(kind: String, json: String, parent: Int = 0): JsonObject = synchronized(lock) {
        val of = Kind.of(kind)
        require(of.parent == null || store.get(of.parent!!, parent) != null) { "No ${of.parent!!.key} $parent" }
        store.view(of, store.create(of, parseObject(json), parent, keepId = true), baseUrl())
    }

    /** The object of [kind] with [id] as the server shows it, or null. */
    fun get(kind: String, id: Int): JsonObject? = synchronized(lock) {
        val of = Kind.of(kind)
        store.get(of, id)?.let { store.view(of, it, baseUrl()) }
    }

    /** All objects of [kind] as the server shows them, in the order they were added. */
    fun all(kind: String): List<JsonObject> = synchronized(lock) {
        val of = Kind.of(kind)
        store.all(of).map { store.view(of, it, baseUrl()) }
    }

    private fun baseUrl() = if (server != null) url else "http://127.0.0.1/"

    private class Reply(val status: Int, val body: JsonElement, val headers: Map<String, String> = emptyMap())

    private fun respond(exchange: HttpExchange) {
        try {
            val reply = try {
                val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val query = parseQuery(exchange.requestURI.rawQuery)
                synchronized(lock) { answer(exchange.requestMethod, exchange.requestURI.path, query, text) }
            } catch (e: RestError) {
                errorReply(e)
            } catch (e: Exception) {
                errorReply(RestError(500, "internal_server_error", e.toString()))
            }
            val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun errorReply(error: RestError) = Reply(error.status, JsonObject().apply {
        addProperty("code", error.code)
        addProperty("message", error.message)
        add("data", JsonObject().apply { addProperty("status", error.status) })
    })

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            name to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }

    private fun parseObject(text: String): JsonObject = try {
        JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    } catch (e: JsonParseException) {
        throw RestError(400, "rest_invalid_json", "Invalid JSON body passed.")
    }

    private fun noRoute() = RestError(404, "rest_no_route", "No route was found matching the URL and request method.")

    /**
     * The key and secret are checked before the route, so a wrong pair is 401 everywhere under
     * wp-json/wc/v3/; anything outside it is 404.
     */
    private fun answer(method: String, path: String, query: Map<String, String>, text: String): Reply {
        if (!path.startsWith(PREFIX)) throw noRoute()
        when {
            query["consumer_key"].isNullOrEmpty() || query["consumer_secret"].isNullOrEmpty() ->
                throw RestError(401, "woocommerce_rest_authentication_error", "Consumer key or secret is missing.")
            query["consumer_key"] != consumerKey ->
                throw RestError(401, "woocommerce_rest_authentication_error", "Consumer key is invalid.")
            query["consumer_secret"] != consumerSecret ->
                throw RestError(401, "woocommerce_rest_authentication_error", "Invalid signature - provided signature does not match.")
        }
        val route = path.removePrefix(PREFIX).trimEnd('/')
        val parts = route.split('/')
        if (parts[0] == "reports" || parts[0] == "system_status") {
            if (method != "GET") throw noRoute()
            return Reply(200, when {
                route == "system_status" -> reports.systemStatus(url)
                route == "reports/sales" -> reports.sales(query)
                route == "reports/top_sellers" -> reports.topSellers(query)
                parts.size == 3 && parts[2] == "totals" -> reports.totals(parts[1]) ?: throw noRoute()
                else -> throw noRoute()
            })
        }
        // products/{id}/variations[/{id}] and orders/{id}/notes[/{id}] sit under their parent.
        val child = when {
            parts.size !in 3..4 -> null
            parts[0] == "products" && parts[2] == "variations" -> Kind.VARIATIONS
            parts[0] == "orders" && parts[2] == "notes" -> Kind.ORDER_NOTES
            else -> null
        }
        if (child != null) {
            val parentKind = child.parent!!
            val parent = parts[1].toIntOrNull() ?: throw noRoute()
            store.get(parentKind, parent) ?: throw RestError(404, parentKind.invalidId, "Invalid ID.")
            return serve(method, child, parts.getOrNull(3), query, text, parent)
        }
        COLLECTIONS[route]?.let { return serve(method, it, null, query, text, null) }
        val kind = COLLECTIONS[parts.dropLast(1).joinToString("/")] ?: throw noRoute()
        return serve(method, kind, parts.last(), query, text, null)
    }

    /**
     * A collection (list with GET, create with POST) or, with [idText], one of its objects (GET;
     * update with PUT, POST or PATCH; DELETE).
     */
    private fun serve(method: String, kind: Kind, idText: String?, query: Map<String, String>, text: String, parent: Int?): Reply {
        val base = url
        if (idText == null) {
            return when (method) {
                "GET" -> {
                    val page = store.list(kind, query, parent)
                    Reply(
                        200,
                        JsonArray().apply { page.items.forEach { add(store.view(kind, it, base)) } },
                        mapOf("X-WP-Total" to page.total.toString(), "X-WP-TotalPages" to page.totalPages.toString())
                    )
                }
                "POST" -> Reply(201, store.view(kind, store.create(kind, parseObject(text), parent ?: 0), base))
                else -> throw noRoute()
            }
        }
        val id = idText.toIntOrNull() ?: throw noRoute()
        if (method !in setOf("GET", "PUT", "POST", "PATCH", "DELETE")) throw noRoute()
        val stored = store.get(kind, id, parent) ?: throw RestError(404, kind.invalidId, "Invalid ID.")
        return when (method) {
            "GET" -> Reply(200, store.view(kind, stored, base))
            // Other kinds are deleted with force=true or false alike: the app never uses the trash.
            "DELETE" -> if (kind == Kind.WEBHOOKS && query["force"] != "true") {
                throw RestError(501, "woocommerce_rest_trash_not_supported", "Webhooks do not support trashing.")
            } else Reply(200, store.view(kind, stored, base).also { store.delete(kind, id) })
            else -> Reply(200, store.view(kind, store.update(kind, stored, parseObject(text)), base))
        }
    }

    private companion object {
        const val PREFIX = "/wp-json/wc/v3/"

        /** The collections by their route under [PREFIX]; variations and notes are handled apart. */
        val COLLECTIONS = mapOf(
            "products" to Kind.PRODUCTS,
            "products/reviews" to Kind.REVIEWS,
            "products/categories" to Kind.CATEGORIES,
            "products/tags" to Kind.TAGS,
            "products/shipping_classes" to Kind.SHIPPING_CLASSES,
            "orders" to Kind.ORDERS,
            "customers" to Kind.CUSTOMERS,
            "coupons" to Kind.COUPONS,
            "webhooks" to Kind.WEBHOOKS
        )
    }
}

/**
 * Runs a stand-in shop until the process is stopped (Ctrl-C or a signal), e.g.
 * `--port 8080 --key ck_x --secret cs_y --seed stubs/shopserver/seed.json`.
 */
fun main(args: Array<String>) {
    val options = args.toList().chunked(2).associate { it[0].removePrefix("--") to it.getOrElse(1) { "" } }
    val key = options["key"] ?: "ck_shopserver"
    val secret = options["secret"] ?: "cs_shopserver"
    val server = ShopServer(key, secret)
    options["seed"]?.let { server.loadSeed(it) }
    server.start(options["port"]?.toInt() ?: 8080)
    println("Shop stand-in at ${server.url} (consumer key $key, consumer secret $secret)")
    val stopped = CountDownLatch(1)
    Runtime.getRuntime().addShutdownHook(Thread {
        server.stop()
        stopped.countDown()
    })
    stopped.await()
}
