/*
 * Wraps a StationRepository so StationDistanceFetcher reaches it through mileTorInteractor.
 */
package app.stationdetails

import app.api.mapping.StationRepository

class MileTorHolder(val mileTorInteractor: StationRepository)
