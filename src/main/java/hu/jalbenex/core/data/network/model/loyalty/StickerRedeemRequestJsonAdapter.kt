/*
 * Converts a StickerRedeemRequest to and from a JSON object with campaignId, couponId and
 * numberOfStickers, all required and non-null. fromJson skips unknown keys and lets a repeated key
 * overwrite the earlier value. Only after endObject does it check that each of the three was seen.
 * toJson writes the three keys in that order every time.
 */
package hu.jalbenex.core.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import util.StringBuilders

class StickerRedeemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StickerRedeemRequest>() {

    /**
     * Indexes 0 to 2 follow this key order and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "couponId", "numberOfStickers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "campaignId")
    /**
     * numberOfStickers uses the primitive int adapter, so 3.0 is read as 3, while 2.5 or a value
     * beyond the int range is rejected.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "numberOfStickers")

    override fun toString(): String = StringBuilders.build(42, "GeneratedJsonAdapter(StickerRedeemRequest)", "toString(...)")

    override fun fromJson(reader: JsonReader): StickerRedeemRequest {
        reader.beginObject()

        var campaignId: String? = null
        var couponId: String? = null
        var numberOfStickers: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId", "campaignId", reader)

                1 -> couponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId", "couponId", reader)

                2 -> numberOfStickers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfStickers", "numberOfStickers", reader)
            }
        }
        reader.endObject()

        // For example {"campaignId":"a","couponId":"b"} gets through the loop but fails here on
        // numberOfStickers with a missing-property error.
        return StickerRedeemRequest(
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
            couponId = couponId ?: throw Util.missingProperty("couponId", "couponId", reader),
            numberOfStickers = numberOfStickers ?: throw Util.missingProperty("numberOfStickers", "numberOfStickers", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StickerRedeemRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("campaignId")
        stringAdapter.toJson(writer, value_.campaignId)

        writer.name("couponId")
        stringAdapter.toJson(writer, value_.couponId)

        writer.name("numberOfStickers")
        intAdapter.toJson(writer, value_.numberOfStickers)

        writer.endObject()
    }
}
