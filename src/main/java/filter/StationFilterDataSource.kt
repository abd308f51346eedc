package filter

import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters

/** The station finder's filters, kept while the process lives. */
class StationFilterDataSource {
    var cachedFilters: StationFilters? = null
}
