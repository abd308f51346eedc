/*
 * Opens the debug menu with one "Set tier - <name>" entry per TierLevel, each bound to a
 * SetTierLevelAction for that tier.
 */
package app.dashboard

import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.ui.dashboard.DashboardFragment

class TierLevelMenuBuilder(private val fragment: DashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.showDebugMenu(TierLevel.entries.associate {
            "Set tier - ${it.getName(fragment.requireContext())}" to SetTierLevelAction(fragment, it)
        })
    }
}
