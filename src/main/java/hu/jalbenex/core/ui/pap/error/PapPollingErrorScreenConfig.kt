package hu.jalbenex.core.ui.pap.error

import java.io.Serializable

/** The fueling whose polling failed. */
data class PapPollingErrorScreenConfig(val contractId: String?) : Serializable
