package memory

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.miletor.StationMetadata

/** Data kept only while the process lives: the last station metadata loaded. */
class MemoryDataSource {
    var stationMetadata: ServiceResult<StationMetadata>? = null
}
