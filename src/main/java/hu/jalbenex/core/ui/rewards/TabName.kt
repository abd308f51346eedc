package hu.jalbenex.core.ui.rewards

/** The pages of the rewards tab. */
enum class TabName { COUPONS, BCM, SUBSCRIPTIONS, PARTNER_OFFERS, CHALLENGES, TIER_BENEFITS }
