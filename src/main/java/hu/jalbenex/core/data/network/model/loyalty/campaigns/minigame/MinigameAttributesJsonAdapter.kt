/*
 * Converts MinigameAttributes to and from JSON with Moshi, treating all three properties as
 * required and non-null. The constructor fetches one delegate adapter per property once. fromJson
 * walks the object key by key, dispatches on the index that selectName reports, and builds the
 * result only after the object closes. toJson writes the same three keys in a fixed order.
 */
package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MinigameAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MinigameAttributes>() {

    /**
     * Each name's position is the index that selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameType", "gameTypeVariant", "rounds")


    /**
     * The last argument only names the property in Moshi's error messages, and the empty set means
     * no qualifier annotations.
     */
    private val minigameTypeAdapter: JsonAdapter<MinigameType> =
        moshi.adapter(MinigameType::class.java, emptySet(), "gameType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "gameTypeVariant")

    /**
     * Builds the List<RiveRoundConfig> type so that Moshi chooses an element adapter for
     * RiveRoundConfig.
     */
    private val listOfRiveRoundConfigAdapter: JsonAdapter<List<RiveRoundConfig>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RiveRoundConfig::class.java
            ),
            emptySet(),
            "rounds"
        )

    override fun fromJson(reader: JsonReader): MinigameAttributes {
        // Null means the key has not been seen yet, and a repeated key overwrites the earlier
        // value.
        var gameType: MinigameType? = null
        var gameTypeVariant: String? = null
        var rounds: List<RiveRoundConfig>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gameType = minigameTypeAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, while an absent key is caught
                    // only after the loop.
                    if (gameType == null) {
                        throw Util.unexpectedNull("gameType", "gameType", reader)
                    }
                }
                1 -> {
                    gameTypeVariant = stringAdapter.fromJson(reader)
                    if (gameTypeVariant == null) {
                        throw Util.unexpectedNull("gameTypeVariant", "gameTypeVariant", reader)
                    }
                }
                2 -> {
                    rounds = listOfRiveRoundConfigAdapter.fromJson(reader)
                    if (rounds == null) {
                        throw Util.unexpectedNull("rounds", "rounds", reader)
                    }
                }
                else -> {
                    // Unknown keys are skipped together with their values, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object with gameType and gameTypeVariant but no rounds fails here with
        // missingProperty for rounds, while an empty rounds array is accepted.
        return MinigameAttributes(
            gameType = gameType ?: throw Util.missingProperty("gameType", "gameType", reader),
            gameTypeVariant = gameTypeVariant ?: throw Util.missingProperty("gameTypeVariant", "gameTypeVariant", reader),
            rounds = rounds ?: throw Util.missingProperty("rounds", "rounds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, attributes: MinigameAttributes?) {
        // Null values can be written only if the caller wraps this adapter with nullSafe().
        if (attributes == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("gameType")
        minigameTypeAdapter.toJson(writer, attributes.gameType)
        writer.name("gameTypeVariant")
        stringAdapter.toJson(writer, attributes.gameTypeVariant)
        writer.name("rounds")
        listOfRiveRoundConfigAdapter.toJson(writer, attributes.rounds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MinigameAttributes)"
}
