package hu.jalbenex.core.domain.delegate

import hu.jalbenex.core.R

/** Where a personalised-offers consent card is shown: its layout and analytics source. */
enum class PersonalizedConsentConfig(val viewTypeResId: Int, @JvmField val analyticsSource: String) {
    CHALLENGE(R.layout.item_consent_card, "challenges"),
    DASHBOARD(R.layout.item_consent_card, "dashboard")
}
