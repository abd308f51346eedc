package hu.jalbenex.core.ui.pap.setupflow.util

import java.io.Serializable

/** The pay-at-pump set-up flow's helper, which the dashboard's view model is given. */
class SetupFlowHelper {

    /** What the set-up flow hands back to the screen it was started from. */
    sealed class SetupFlowResult : Serializable {
        data class Success(val data: Serializable?) : SetupFlowResult()
    }
}
