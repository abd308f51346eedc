package hu.jalbenex.core.data.network.model.loyalty.minigame

/** The kind of engagement an EngageMinigameRequest reports. */
enum class MinigameType { MINIGAME }

data class EngageMinigameRequest(
    val type: MinigameType,
    val memberId: String,
    val campaignId: String,
    val promotionId: String
)
