package hu.jalbenex.core.util

import java.io.Serializable

/** A moment after which the app may ask for a rating; key identifies it. */
interface RateTheAppTrigger {
    val key: String
}

/** Events that drop a pending rating request. */
enum class ClearRatingsTriggerEvent : RateTheAppTrigger {
    TOKEN_EXPIRED;

    override val key: String get() = name
}

object EnterTierOrTierSecure : RateTheAppTrigger {
    override val key = "ENTER_TIER_OR_TIER_SECURE"
}

object ChallengesScreenOpen : RateTheAppTrigger {
    override val key = "CHALLENGES_SCREEN_OPEN"
}

/** Closing a coupon after using it, for the given rating case. */
data class CloseDifferentCoupons(val rateTheAppCase: Any) : RateTheAppTrigger {
    override val key: String get() = "CLOSE_DIFFERENT_COUPONS_$rateTheAppCase"
}

/** The trigger whose rating request is still pending. */
data class RateTheAppTriggerKey(val key: String) : Serializable
