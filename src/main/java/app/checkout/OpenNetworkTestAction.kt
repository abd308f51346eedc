package app.checkout

import hu.jalbenex.core.R
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import navhost.NavControllerProvider

/** The home tab's debug menu entry that opens the network test. */
class OpenNetworkTestAction(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() = NavControllerProvider.getNavController(fragment).navigate(R.id.performanceTestFragment)
}
