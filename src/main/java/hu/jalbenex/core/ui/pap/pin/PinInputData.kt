/*
 * Groups the authentication source, payment type and flags for PIN input; it is Serializable so a
 * Bundle can carry it.
 */
package hu.jalbenex.core.ui.pap.pin

import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import java.io.Serializable

data class PinInputData(
    val source: AuthenticationSource,
    val isPostPayment: Boolean?,
    val fromOngoingTransaction: Boolean,
    val typeOfPayment: TypeOfPayment
) : Serializable
