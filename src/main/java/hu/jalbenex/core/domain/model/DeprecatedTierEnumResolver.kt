package hu.jalbenex.core.domain.model

/** Reads tier names the backend used before Tier_Level_n ("BASIC", "SILVER", ...). */
class DeprecatedTierEnumResolver : (String) -> TierLevel? {
    override fun invoke(name: String): TierLevel? = when (name.uppercase()) {
        "BASIC", "BRONZE" -> TierLevel.Tier_Level_1
        "SILVER" -> TierLevel.Tier_Level_2
        "GOLD" -> TierLevel.Tier_Level_3
        "PLATINUM" -> TierLevel.Tier_Level_4
        else -> null
    }
}
