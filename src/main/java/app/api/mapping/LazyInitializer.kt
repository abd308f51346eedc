/*
 * Kind 0 reads the network logging flag from a BaseInteractor's context; any other kind fires
 * EnterTierOrTierSecure through a DashboardFragment's rating handler.
 */
package app.api.mapping

import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.util.EnterTierOrTierSecure

// Shared body of two lambdas; [kind] selects which one runs.
class LazyInitializer(
    val source: Any,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> (source as BaseInteractor).context.resources.getBoolean(R.bool.network_logging_enabled)
        else -> with(source as DashboardFragment) {
            rateTheAppHandler.onTriggerEvent(EnterTierOrTierSecure, requireActivity())
        }
    }
}

/**
 * Resolves the handler from the application component; requireContext throws if the fragment is
 * detached.
 */
private val DashboardFragment.rateTheAppHandler get() = (requireContext().applicationContext as CoreApplication).component().rateTheAppHandler
