package analytics

import hu.jalbenex.core.util.analytics.event.BaseOfferEvent

/** An offer that came into view. */
class OfferEvent(offerType: OfferType, title: String?, id: String?, location: Location, position: Int, hasCode: Boolean) :
    BaseOfferEvent("offer_visible", offerType, title, id, location, position, hasCode)
