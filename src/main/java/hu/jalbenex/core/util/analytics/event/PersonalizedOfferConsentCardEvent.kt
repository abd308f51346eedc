/*
 * The consent card's event: the type is its enum name, and the source is logged as given.
 */
package hu.jalbenex.core.util.analytics.event

class PersonalizedOfferConsentCardEvent(type: Type, source: String) :
    AnalyticsEvent("personalized_offer_consent_card", "type" to type, "source" to source) {
    enum class Type { Visible, Closed, StartButtonTap }
}
