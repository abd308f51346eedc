package app.tier

import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.domain.model.TierLevel

/**
 * Maps the loyalty member for the tier overview: [kind] 0 gives the member's current tier, any
 * other kind the member itself.
 */
internal class LoyaltyDataMapper(private val dependencies: TierOverviewDependencies, private val kind: Int) :
    (LoyaltyMemberResponse) -> Any? {
    override fun invoke(member: LoyaltyMemberResponse): Any? = when (kind) {
        0 -> TierLevel.valueOf(member.tier.currentTier)
        else -> member
    }
}
