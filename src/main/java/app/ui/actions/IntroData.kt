package app.ui.actions

import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint

/** The set-up flow intro's state once it knows where the flow was started. */
data class IntroData(val setupFlowStartingPoint: SetupFlowStartingPoint) : ViewState()
