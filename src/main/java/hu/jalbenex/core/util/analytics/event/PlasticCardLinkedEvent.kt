/*
 * A card-linking event; mode records whether the card was typed in or photographed.
 */
package hu.jalbenex.core.util.analytics.event

class PlasticCardLinkedEvent(mode: Mode) : AnalyticsEvent("plastic_card_linked", "mode" to mode) {
    enum class Mode { type_in, photo }
}
