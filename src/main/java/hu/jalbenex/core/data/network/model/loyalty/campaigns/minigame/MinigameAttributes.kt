/*
 * Groups a minigame's type, variant and round configs, which are read from JSON by
 * MinigameAttributesJsonAdapter.
 */
package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class MinigameAttributes(
    val gameType: MinigameType,
    val gameTypeVariant: String,
    val rounds: List<RiveRoundConfig>
) : Serializable
