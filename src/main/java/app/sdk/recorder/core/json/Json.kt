package app.sdk.recorder.core.json

import org.json.JSONException
import org.json.JSONObject

/** A recorder value that writes itself as JSON. */
interface JsonConvertible {
    fun toJson(): JSONObject
}

/** Reads a recorder value back from JSON. */
interface JsonDeserializer<T> {
    @Throws(JSONException::class)
    fun fromJson(json: JSONObject): T
}

/** A field a stored recorder value has; [optional] fields may be missing. */
class JsonField(val name: String, val optional: Boolean)
