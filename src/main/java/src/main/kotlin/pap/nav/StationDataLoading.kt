package pap.nav

/** [StationDataState] indicating that the list is being loaded. */
object StationDataLoading : StationDataState()
