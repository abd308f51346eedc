/*
 * Carries a StationFilterDataSource as a public property and has no behavior of its own.
 */
package app.api.mapping

import filter.StationFilterDataSource

class StationFilterHolder(val stationFilterDataSource: StationFilterDataSource)
