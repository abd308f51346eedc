package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

/** A number input of the Rive state machine set at the start of a round. */
data class RiveStateConfig(val input: String, val numberValue: Float? = null)
