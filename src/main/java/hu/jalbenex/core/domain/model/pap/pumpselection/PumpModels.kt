/*
 * The pump and station of a pay-at-pump session.
 */
package hu.jalbenex.core.domain.model.pap.pumpselection

import java.io.Serializable

/**
 * By default a pump is available and lists no fuels.
 */
data class Pump(val pumpNumber: Int, val fuels: List<String> = emptyList(), val available: Boolean = true) : Serializable

data class PumpStation(val id: String, val name: String, val address: String? = null) : Serializable
