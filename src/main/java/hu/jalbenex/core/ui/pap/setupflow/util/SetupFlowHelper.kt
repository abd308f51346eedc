package hu.jalbenex.core.ui.pap.setupflow.util

/** The pay-at-pump set-up flow's helper, which the dashboard's view model is given. */
class SetupFlowHelper
