/*
 * Moshi-serializable round settings: required event list and start trigger, plus nullable state
 * and text-value lists.
 */
package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class RiveRoundConfig(
    val events: List<RiveEventConfig>,
    val states: List<RiveStateConfig>?,
    val textValues: List<TextValueConfig>?,
    val startTrigger: String
)
