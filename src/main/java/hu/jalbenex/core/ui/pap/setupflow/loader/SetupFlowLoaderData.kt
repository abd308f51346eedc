package hu.jalbenex.core.ui.pap.setupflow.loader

import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import java.io.Serializable

/** What the set-up flow's loader is started with. */
data class SetupFlowLoaderData(
    val startingPoint: SetupFlowStartingPoint,
    val typeOfPayment: TypeOfPayment,
    val fromOngoingTransaction: Boolean = false,
    val isPostPayment: Boolean? = null,
) : Serializable
