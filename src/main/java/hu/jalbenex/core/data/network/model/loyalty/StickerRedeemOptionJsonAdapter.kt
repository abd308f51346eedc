/*
 * Converts a StickerRedeemOption to and from a JSON object of eight fields. Five of them (id,
 * title, requiredStickers, iconUrl, description) must be present and non-null. originalPrice,
 * discountedPrice and freeTextTag may be absent or null, and then end up null. fromJson collects
 * values into nullable locals while scanning keys in any order and checks the required ones after
 * endObject; toJson writes all eight keys in a fixed order.
 */
package hu.jalbenex.core.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import util.StringBuilders

class StickerRedeemOptionJsonAdapter(moshi: Moshi) : JsonAdapter<StickerRedeemOption>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "requiredStickers", "originalPrice", "discountedPrice", "iconUrl", "description", "freeTextTag")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "requiredStickers")
    /**
     * The boxed Long type is requested, so a JSON null decodes to null instead of failing, which
     * lets either price be omitted or null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "originalPrice")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "freeTextTag")

    override fun toString(): String = StringBuilders.build(41, "GeneratedJsonAdapter(StickerRedeemOption)", "toString(...)")

    override fun fromJson(reader: JsonReader): StickerRedeemOption {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var requiredStickers: Int? = null
        var originalPrice: Long? = null
        var discountedPrice: Long? = null
        var iconUrl: String? = null
        var description: String? = null
        var freeTextTag: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> requiredStickers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiredStickers", "requiredStickers", reader)

                // There is no null check here: an explicit null and a missing key both leave
                // originalPrice null, so the two cases cannot be told apart afterwards.
                3 -> originalPrice = nullableLongAdapter.fromJson(reader)

                4 -> discountedPrice = nullableLongAdapter.fromJson(reader)

                5 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)

                6 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)

                7 -> freeTextTag = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Only the five required fields are checked; e.g. an object holding just id, title,
        // requiredStickers, iconUrl and description builds an option whose prices and tag are null
        // and whose hasPrice is false.
        return StickerRedeemOption(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            requiredStickers = requiredStickers ?: throw Util.missingProperty("requiredStickers", "requiredStickers", reader),
            originalPrice = originalPrice,
            discountedPrice = discountedPrice,
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            freeTextTag = freeTextTag,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StickerRedeemOption?): Unit {
        // A null option is refused rather than written; callers that may pass null must go through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("requiredStickers")
        intAdapter.toJson(writer, value_.requiredStickers)

        writer.name("originalPrice")
        // A null price goes through writer.nullValue(), so whether the key appears in the output
        // depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.originalPrice)

        writer.name("discountedPrice")
        nullableLongAdapter.toJson(writer, value_.discountedPrice)

        writer.name("iconUrl")
        stringAdapter.toJson(writer, value_.iconUrl)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("freeTextTag")
        nullableStringAdapter.toJson(writer, value_.freeTextTag)

        writer.endObject()
    }
}
