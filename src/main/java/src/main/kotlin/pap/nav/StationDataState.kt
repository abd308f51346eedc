package pap.nav

/** The state of the nearby-station lookup of the check-location screen. */
sealed class StationDataState
