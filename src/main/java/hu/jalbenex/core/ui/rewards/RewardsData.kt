package hu.jalbenex.core.ui.rewards

import java.io.Serializable

/**
 * The rewards tab's start arguments: startDestinationRoute names the page to open
 * (START_DESTINATION_COUPONS, _CHALLENGES, _SUBSCRIPTIONS or _BCM).
 */
data class RewardsData(
    val itemId: String? = null,
    val startDestinationRoute: String? = null,
    val tabIndex: Int = 0,
    val origin: Int = 0,
) : Serializable
