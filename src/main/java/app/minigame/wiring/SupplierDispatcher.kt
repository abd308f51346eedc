/*
 * Supplies a value chosen by kind. Kind 0 emits MinigameSuccessEvent on a minigame fragment's view
 * model and returns Unit. Any other kind builds a CompositeAdapter from a recent-activity
 * fragment's delegate provider.
 */
package app.minigame.wiring

import hu.jalbenex.core.ui.minigame.MinigameFragment
import hu.jalbenex.core.ui.rewards.recentactivity.RecentActivityFragment

import app.ui.adapter.CompositeAdapter
import app.rewards.RecentActivityItemHandler
import app.ui.BaseFragment

class SupplierDispatcher(private val owner: BaseFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val fragment = owner
        when (kind) {
            0 -> {
                // The owner must match the kind; the wrong fragment type throws
                // ClassCastException.
                val minigameFragment = fragment as MinigameFragment
                val viewModel = minigameFragment.viewModel() as MinigameViewModel
                viewModel.emit(MinigameSuccessEvent)
                return Unit
            }
            else -> {
                val home = fragment as RecentActivityFragment
                val provider = home.delegateProvider
                return CompositeAdapter(provider.createDelegate(RecentActivityItemHandler(home)))
            }
        }
    }
}
