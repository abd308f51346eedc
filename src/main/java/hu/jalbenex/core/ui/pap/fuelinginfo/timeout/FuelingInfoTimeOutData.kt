package hu.jalbenex.core.ui.pap.fuelinginfo.timeout

import java.io.Serializable

/** The fueling whose state did not arrive in time. */
data class FuelingInfoTimeOutData(val contractId: String) : Serializable
