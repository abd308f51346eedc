/*
 * Renders the parent rewards fragment's view model states as rows of a RecyclerView, which is the
 * layout's root, and hands its events back to that parent.
 */
package stickers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dashboard.CustomerDataFunction
import app.rewards2.RewardsReadyState
import app.rewards2.RewardsUiState
import app.ui.adapter.CompositeAdapter
import app.viewmodel.UiEvent
import fragments.BaseFragment
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.rewards.RewardsFragment
import hu.jalbenex.core.ui.rewards.RewardsViewModel

/**
 * The sticker (BCM) page of the rewards pager: the member's sticker card, then the options the
 * stickers can be redeemed for. It renders the rewards tab's data.
 */
class StickerListFragment : BaseFragment<ViewBinding, RewardsUiState, RewardsViewModel>({ view -> ViewBinding { view } }) {

    override val layoutResId: Int get() = R.layout.fragment_sticker_list

    // Built once, on first use, from CustomerDataFunction kind 1.
    private val adapter by lazy { CustomerDataFunction(this, 1).invoke() as CompositeAdapter }

    // The view model is the parent's own instance, so this page sees the same states as the
    // rewards tab; any parent other than a RewardsFragment makes the cast throw.
    override fun createPresenter(): RewardsViewModel = (requireParentFragment() as RewardsFragment).viewModel

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        (view as RecyclerView).layoutManager = LinearLayoutManager(view.context)
        view.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun render(viewState: RewardsUiState) {
        // States other than ready, and ready states without sticker data, leave the list
        // unchanged.
        val sticker = (viewState as? RewardsReadyState)?.rewardsPagerData?.loyaltyData?.stickerData?.sticker ?: return
        // The sticker card is the first row, then its redeem options; for example, three options
        // give four rows.
        adapter.items = listOf(sticker) + sticker.redeemOptionsList
        adapter.notifyDataSetChanged()
    }

    // Events are dropped when the parent is not a RewardsFragment.
    override fun handleEvent(event: UiEvent) {
        (parentFragment as? RewardsFragment)?.handleEffect(event)
    }
}
