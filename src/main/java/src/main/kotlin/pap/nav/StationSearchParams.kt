/*
 * Holds the station repository and Context that fetchNearbyStations and StationDataMapper read.
 */
package pap.nav

import android.content.Context
import app.api.mapping.StationRepository

class StationSearchParams(
    val mileTorInteractor: StationRepository,
    val context: Context
)
