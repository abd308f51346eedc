package maps

import parcel.FilterItem

/** The map's markers pass through a [MarkerFilter] before they show. */
class GoogleMapWrapper {
    fun interface MarkerFilter {
        fun accept(item: FilterItem): Boolean
    }
}
