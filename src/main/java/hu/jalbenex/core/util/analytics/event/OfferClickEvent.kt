/*
 * An offer tap: all of BaseOfferEvent's offer parameters, logged under the name offer_click.
 */
package hu.jalbenex.core.util.analytics.event

class OfferClickEvent(offerType: OfferType, title: String?, id: String?, location: Location, position: Int, hasCode: Boolean) :
    BaseOfferEvent("offer_click", offerType, title, id, location, position, hasCode)
