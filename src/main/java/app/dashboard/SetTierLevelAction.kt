package app.dashboard

import hu.jalbenex.core.data.network.model.loyalty.TierResponse
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.dashboard.DashboardViewModel

// Sets the tier (LoyaltyMemberResponse copy), then reloads the dashboard.
class SetTierLevelAction(private val fragment: DashboardFragment, private val tierLevel: TierLevel) : () -> Unit {
    /**
     * The dashboard reload runs even when no loyalty data is stored; it reads the stored copy, so
     * the new tier shows.
     */
    override fun invoke() {
        val dataSource = (fragment.viewModel as DashboardViewModel).persistentDataSource
        val loyaltyData = dataSource.loyaltyData
        if (loyaltyData != null) {
            // Only the tier name changes; securityPoints are carried over from the current tier.
            dataSource.loyaltyData = loyaltyData.copy(
                tier = TierResponse(tierLevel.name, loyaltyData.tier.securityPoints)
            )
        }
        (fragment.viewModel as DashboardViewModel).launchDashboardLoad(forceRefresh = false, showLoading = true)
    }
}
