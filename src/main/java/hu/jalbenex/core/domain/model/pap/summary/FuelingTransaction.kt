package hu.jalbenex.core.domain.model.pap.summary

import hu.jalbenex.core.domain.model.pap.transactionhistory.TransactionState
import java.io.Serializable

/** A pay-at-pump fueling and where it stands. */
data class FuelingTransaction(
    val fuelingId: String,
    val stationName: String? = null,
    val pumpNumber: Int? = null,
    val fuelName: String? = null,
    val liters: Double? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val date: Long? = null,
    val state: TransactionState = TransactionState.ERROR
) : Serializable
