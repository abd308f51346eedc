package hu.jalbenex.core.domain.model

import app.ui2.MilestonePresentationModel
import app.ui2.MilestonesPresentationModel
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import java.io.Serializable

/** The tierometer: the current tier and the milestones towards the next ones. */
data class TierometerData(
    val currentTier: TierLevel,
    val securityPoints: Int,
    val milestonesPresentationModel: MilestonesPresentationModel?
) : Serializable {
    companion object {
        /** One milestone per tier, each needing more points; dataSource (the session store) is not read. */
        fun getFromLoyaltyResponse(loyalty: LoyaltyMemberResponse, dataSource: Any?): TierometerData {
            val current = TierLevel.values().firstOrNull { it.name == loyalty.tier.currentTier } ?: TierLevel.Tier_Level_1
            val points = loyalty.tier.securityPoints ?: 0
            val milestones = TierLevel.values().map { tier ->
                val needed = tier.ordinal * POINTS_PER_TIER
                MilestonePresentationModel(
                    progress = if (needed == 0) 1f else (points.toFloat() / needed).coerceAtMost(1f),
                    tier = tier,
                    isReached = tier <= current,
                    tierSecurePoints = needed
                )
            }
            return TierometerData(current, points, MilestonesPresentationModel(points, milestones))
        }

        private const val POINTS_PER_TIER = 1000
    }
}
