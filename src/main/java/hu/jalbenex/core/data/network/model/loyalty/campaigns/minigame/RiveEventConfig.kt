/*
 * Moshi-serializable data class: riveEvent is required, while riveTrigger and nativeHandle default
 * to null.
 */
package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class RiveEventConfig(
    val riveEvent: String,
    val riveTrigger: String? = null,
    val nativeHandle: String? = null
)
