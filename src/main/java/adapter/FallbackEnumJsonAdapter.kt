package adapter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads an enum by its name (or its @Json name). An unknown name goes to resolver, when there is
 * one, and otherwise, like a null, becomes fallback.
 */
class FallbackEnumJsonAdapter<T : Enum<T>>(
    private val type: Class<T>,
    private val fallback: T,
    private val resolver: ((String) -> T?)?
) : JsonAdapter<T>() {

    private val byName: Map<String, T> = type.enumConstants.associateBy { constant ->
        type.getField(constant.name).getAnnotation(Json::class.java)?.name ?: constant.name
    }

    override fun fromJson(reader: JsonReader): T {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Unit>().let { fallback }
        val name = reader.nextString()
        return byName[name] ?: resolver?.invoke(name) ?: fallback
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) writer.nullValue()
        else writer.value(byName.entries.first { it.value == value }.key)
    }
}
