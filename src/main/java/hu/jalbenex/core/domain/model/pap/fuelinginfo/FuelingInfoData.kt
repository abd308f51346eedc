package hu.jalbenex.core.domain.model.pap.fuelinginfo

import java.io.Serializable

/** What the fueling info screen explains: station, pump and the reserved amount. */
data class FuelingInfoData(val stationName: String, val pumpNumber: Int, val amount: Long) : Serializable
