package hu.jalbenex.core.util.analytics.event

/** An offer shown or tapped in a list: its type, title, id, place and position. */
open class BaseOfferEvent(
    name: String,
    offerType: OfferType,
    title: String?,
    id: String?,
    location: Location,
    position: Int,
    hasCode: Boolean,
) : AnalyticsEvent(
    name,
    "offer_type" to offerType,
    "offer_name" to title,
    "offer_id" to id,
    "location" to location,
    "position" to position,
    "has_code" to hasCode,
) {
    enum class Location { rewards, completed_challenges, home_screen }

    enum class OfferType { challenge, tier_benefit, scratch_card, coupon, subscription }
}
