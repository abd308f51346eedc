/*
 * Dashboard state that holds the loaded data, whether it is valid and whether internet is
 * available; toString labels it DashboardReady.
 */
package app.dashboard

import hu.jalbenex.core.domain.model.dashboard.DashboardData

data class DashboardReadyState(
    val data: DashboardData?,
    val isValid: Boolean,
    val isInternetAvailable: Boolean
) : BaseDeepLinkRoute() {
    override fun toString(): String =
        "DashboardReady(data=$data, isValid=$isValid, isInternetAvailable=$isInternetAvailable)"
}
