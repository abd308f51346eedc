package app.rewards2

import hu.jalbenex.core.data.network.model.loyalty.OfferType

/**
 * Comparator az [OfferType]-okra, a prioritás szerint rendezi őket.
 */
class OfferPriorityComparator : Comparator<OfferType> {

    override fun compare(first: OfferType, second: OfferType): Int {
        // Lower priority values sort first, and equal priorities compare as 0.
        return compareValues(first.priority, second.priority)
    }
}
