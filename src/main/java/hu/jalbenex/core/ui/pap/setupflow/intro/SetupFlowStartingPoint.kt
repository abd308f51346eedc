package hu.jalbenex.core.ui.pap.setupflow.intro

import hu.jalbenex.core.R

/** Where the pay-at-pump set-up flow was started; the flow returns to [destinationId] when it is done. */
enum class SetupFlowStartingPoint(val destinationId: Int) {
    DASHBOARD(R.id.dashboardFragment),
    ONGOING_PAYMENT(R.id.dashboardFragment),
    SUBSCRIPTION_DETAILS(R.id.subscriptionDetailFragment),
}
