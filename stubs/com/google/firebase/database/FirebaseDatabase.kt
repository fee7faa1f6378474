// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), because no registry
// serves it; only the members the app calls. One in-memory tree per instance, keyed by app and URL.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonElement

class FirebaseDatabase private constructor() {
    /**
     * The whole tree lives only in this process's memory: nothing goes to a server or outlasts the
     * process, unlike Firebase.
     */
    private var root: Any? = null
    private val listeners = ArrayList<Listening>()
    internal val main = Handler(Looper.getMainLooper())

    private class Listening(val path: List<String>, val listener: ValueEventListener, var last: Any?)

    val reference: DatabaseReference get() = DatabaseReference(this, emptyList())

    /** Replaces the node at [path] (null or an empty map removes it) and tells the listeners that see a change. */
    internal fun write(path: List<String>, value: Any?) = synchronized(this) {
        root = put(root, path, 0, normalize(value))
        listeners.filter { find(it.path) != it.last }.forEach(::deliver)
    }

    internal fun listen(path: List<String>, listener: ValueEventListener) = synchronized(this) {
        deliver(Listening(path, listener, null).also { listeners += it })
    }

    private fun deliver(l: Listening) {
        val now = find(l.path).also { l.last = it }
        main.post { l.listener.onDataChange(DataSnapshot(now)) }
    }

    private fun find(path: List<String>): Any? = path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    private fun put(node: Any?, path: List<String>, i: Int, value: Any?): Any? {
        if (i == path.size) return value
        @Suppress("UNCHECKED_CAST")
        val map = LinkedHashMap((node as? Map<String, Any>) ?: emptyMap())
        val child = put(map[path[i]], path, i + 1, value)
        if (child == null) map.remove(path[i]) else map[path[i]] = child
        return map.ifEmpty { null }
    }

    companion object {
        private val instances = HashMap<String, FirebaseDatabase>()
        private val gson = Gson()

        @JvmStatic fun getInstance(): FirebaseDatabase = getInstance(FirebaseApp.getInstance())

        @JvmStatic fun getInstance(url: String): FirebaseDatabase = getInstance(FirebaseApp.getInstance(), url)

        /** The app's database URL, or the default one built from its project id. */
        @JvmStatic fun getInstance(app: FirebaseApp): FirebaseDatabase = getInstance(app,
            app.options.databaseUrl ?: app.options.projectId?.let { "https://$it-default-rtdb.firebaseio.com" }
            ?: throw DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database " +
                "URL. Be sure to include a Project ID in your configuration."))

        @JvmStatic fun getInstance(app: FirebaseApp, url: String): FirebaseDatabase =
            synchronized(instances) { instances.getOrPut(app.name + " " + url.trimEnd('/')) { FirebaseDatabase() } }

        /** Plain values as stored: maps of strings, longs, doubles and booleans; other objects through Gson. */
        internal fun normalize(value: Any?): Any? = when (value) {
            null, is String, is Boolean -> value
            is Int, is Long, is Short, is Byte -> (value as Number).toLong()
            is Number -> value.toDouble().let { if (it % 1.0 == 0.0 && Math.abs(it) < 9e15) it.toLong() else it }
            is Map<*, *> -> LinkedHashMap<String, Any>().apply {
                value.forEach { (k, v) -> normalize(v)?.let { put(k.toString(), it) } }
            }.ifEmpty { null }
            else -> fromJson(gson.toJsonTree(value))
        }

        private fun fromJson(e: JsonElement): Any? = when {
            e.isJsonObject -> normalize(e.asJsonObject.entrySet().associate { it.key to fromJson(it.value) })
            e.isJsonArray -> normalize(e.asJsonArray.withIndex().associate { it.index.toString() to fromJson(it.value) })
            e.isJsonPrimitive -> e.asJsonPrimitive.let {
                if (it.isBoolean) it.asBoolean else if (it.isNumber) normalize(it.asNumber) else it.asString
            }
            else -> null
        }

        internal fun copy(v: Any?): Any? =
            if (v is Map<*, *>) v.entries.associateTo(LinkedHashMap()) { it.key.toString() to copy(it.value) } else v
    }
}
