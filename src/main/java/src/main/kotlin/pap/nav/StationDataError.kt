package pap.nav

/** [StationDataState] indicating that the station loading failed. */
object StationDataError : StationDataState()
