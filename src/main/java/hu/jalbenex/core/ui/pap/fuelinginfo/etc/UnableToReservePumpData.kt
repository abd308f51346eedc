package hu.jalbenex.core.ui.pap.fuelinginfo.etc

import java.io.Serializable

/** The pump that could not be reserved for the fueling. */
data class UnableToReservePumpData(val stationId: String, val pumpNumber: Int) : Serializable
