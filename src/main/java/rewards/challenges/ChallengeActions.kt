package rewards.challenges

import android.view.View
import androidx.navigation.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.offers.ui.ChallengeClickListener
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ChallengeItem
import hu.jalbenex.core.ui.common.RemoteTextView
import hu.jalbenex.core.ui.rewards.RewardsViewModel

/** A tap on a special offer opens it like any challenge. */
class OfferItemClickHandler(private val fragment: RewardsChallengesFragment) : ChallengeClickListener {
    override fun onChallengeClick(challenge: ChallengeItem, view: View, position: Int) =
        fragment.onChallengeClick(challenge, view, position)
}

/** Pull to refresh loads the member again from the service. */
class ChallengesRefreshListener(private val fragment: RewardsChallengesFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = RewardsViewModel.refresh(fragment.viewModel, true, true, false, 0)
}

class CloseConsentInfoAction(private val close: () -> Unit) : () -> Unit {
    override fun invoke() = close()
}

class PersonalizedConsentNavigator(private val navigate: () -> Unit) : () -> Unit {
    override fun invoke() = navigate()
}

/** The "show all" link of the completed challenges opens their full list. */
class ConsentInfoClickHandler(private val onClick: (RemoteTextView) -> Unit = { it.findNavController().navigate(R.id.completedChallengesFragment) }) :
    (RemoteTextView) -> Unit {
    override fun invoke(view: RemoteTextView) = onClick(view)
}
