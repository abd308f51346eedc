package hu.jalbenex.core.domain.model.pap

import hu.jalbenex.core.domain.model.pap.pumpselection.Pump
import hu.jalbenex.core.domain.model.pap.pumpselection.PumpStation
import java.io.Serializable

/** Where a PIN check was started from. */
enum class AuthenticationSource { SETUP_FLOW, PAYMENT_FLOW, SUBSCRIPTION_FLOW, CHANGE_PIN }

/** The pay-at-pump session: station, pump and the chosen amount. */
data class PaymentBundle(
    val station: PumpStation,
    val pump: Pump,
    var selectedAmount: Long? = null,
    var selectedAmountStarred: String? = null
) : Serializable {
    val stationId: String get() = station.id
}
