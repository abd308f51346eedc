/*
 * Bridges org.json JSONObject and Moshi by converting through Moshi's generic value tree in both
 * directions.
 */
package hu.jalbenex.core.data.network.converter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject

/** Reads and writes org.json objects as they stand in the JSON. */
class JSONObjectAdapter {
    /**
     * Anything other than a JSON object, such as null or an array, is still consumed but yields
     * null; numbers arrive as Double.
     */
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? =
        (reader.readJsonValue() as? Map<*, *>)?.let { JSONObject(it) }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        if (value == null) writer.nullValue()
        else Buffer().writeUtf8(value.toString()).use { writer.jsonValue(JsonReader.of(it).readJsonValue()) }
    }
}
