/*
 * Function object that calls refresh() on the given DashboardFragment each time it is invoked.
 */
package app.dashboard

import hu.jalbenex.core.ui.dashboard.DashboardFragment

class DashboardRefreshReference(private val receiver: DashboardFragment) : () -> Unit {
    override fun invoke() {
        receiver.refresh()
    }
}
