/*
 * Converts a Sticker to and from a JSON object of ten fields, every one of which must be present
 * and non-null. The constructor resolves one Moshi adapter per value type, and both directions
 * share them. fromJson matches each key against the prebuilt options and stores the decoded value
 * in a nullable local. It builds the Sticker only after endObject, when it can tell which fields
 * never appeared. toJson writes the same ten keys in a fixed order, whatever order they were read
 * in.
 */
package hu.jalbenex.core.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import util.StringBuilders

class StickerJsonAdapter(moshi: Moshi) : JsonAdapter<Sticker>() {

    /**
     * The key order here fixes the indexes selectName returns, from 0 for iconUrl to 9 for
     * stickerRules, so reordering this list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("iconUrl", "brandIconUrl", "title", "validityDate", "detailsTitle", "detailsSubTitle", "collectedStickers", "redeemOptionsList", "campaignId", "stickerRules")

    /**
     * One String adapter reads and writes all seven string fields; the field name passed in is
     * only that of the first field using it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iconUrl")
    /**
     * Primitive long and int types are requested, so the reader's numeric parsing applies: a value
     * such as 1.5, or one outside the type's range, is rejected rather than truncated.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "validityDate")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "collectedStickers")
    /**
     * Elements are decoded by the adapter Moshi resolves for StickerRedeemOption; an empty array
     * gives an empty list and is accepted, while a JSON null is not.
     */
    private val listOfStickerRedeemOptionAdapter: JsonAdapter<List<StickerRedeemOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, StickerRedeemOption::class.java), emptySet(), "redeemOptionsList")

    override fun toString(): String = StringBuilders.build(29, "GeneratedJsonAdapter(Sticker)", "toString(...)")

    override fun fromJson(reader: JsonReader): Sticker {
        reader.beginObject()

        var iconUrl: String? = null
        var brandIconUrl: String? = null
        var title: String? = null
        var validityDate: Long? = null
        var detailsTitle: String? = null
        var detailsSubTitle: String? = null
        var collectedStickers: Int? = null
        var redeemOptionsList: List<StickerRedeemOption>? = null
        var campaignId: String? = null
        var stickerRules: String? = null

        // Keys may come in any order, and if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value; unknown keys are dropped together with their values, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here at once, with an error naming the field and the
                // reader path, instead of reaching the missing-field check below.
                0 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)

                1 -> brandIconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandIconUrl", "brandIconUrl", reader)

                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                3 -> validityDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validityDate", "validityDate", reader)

                4 -> detailsTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailsTitle", "detailsTitle", reader)

                5 -> detailsSubTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailsSubTitle", "detailsSubTitle", reader)

                6 -> collectedStickers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectedStickers", "collectedStickers", reader)

                7 -> redeemOptionsList = listOfStickerRedeemOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redeemOptionsList", "redeemOptionsList", reader)

                8 -> campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId", "campaignId", reader)

                9 -> stickerRules = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stickerRules", "stickerRules", reader)
            }
        }

        reader.endObject()

        // A field still null here never appeared in the object; e.g. a body lacking campaignId
        // fails on that line with a missing-property error even though the other nine were read.
        return Sticker(
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
            brandIconUrl = brandIconUrl ?: throw Util.missingProperty("brandIconUrl", "brandIconUrl", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            validityDate = validityDate ?: throw Util.missingProperty("validityDate", "validityDate", reader),
            detailsTitle = detailsTitle ?: throw Util.missingProperty("detailsTitle", "detailsTitle", reader),
            detailsSubTitle = detailsSubTitle ?: throw Util.missingProperty("detailsSubTitle", "detailsSubTitle", reader),
            collectedStickers = collectedStickers ?: throw Util.missingProperty("collectedStickers", "collectedStickers", reader),
            redeemOptionsList = redeemOptionsList ?: throw Util.missingProperty("redeemOptionsList", "redeemOptionsList", reader),
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
            stickerRules = stickerRules ?: throw Util.missingProperty("stickerRules", "stickerRules", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Sticker?): Unit {
        // Null is refused instead of written; a caller that may pass null must use the nullSafe()
        // wrapper, which writes the JSON null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("iconUrl")
        stringAdapter.toJson(writer, value_.iconUrl)

        writer.name("brandIconUrl")
        stringAdapter.toJson(writer, value_.brandIconUrl)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("validityDate")
        longAdapter.toJson(writer, value_.validityDate)

        writer.name("detailsTitle")
        stringAdapter.toJson(writer, value_.detailsTitle)

        writer.name("detailsSubTitle")
        stringAdapter.toJson(writer, value_.detailsSubTitle)

        writer.name("collectedStickers")
        intAdapter.toJson(writer, value_.collectedStickers)

        writer.name("redeemOptionsList")
        listOfStickerRedeemOptionAdapter.toJson(writer, value_.redeemOptionsList)

        writer.name("campaignId")
        stringAdapter.toJson(writer, value_.campaignId)

        writer.name("stickerRules")
        stringAdapter.toJson(writer, value_.stickerRules)

        writer.endObject()
    }
}
