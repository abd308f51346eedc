/*
 * Lists the member's completed challenges in a RecyclerView built in code, with a footer item
 * after them, and opens a challenge when it is tapped. The presenter is scoped to this fragment.
 * onViewCreated starts its load, and each ReadyState it reports replaces the adapter's items. Taps
 * arrive through ChallengeClickListener, and the challenge's view type picks the punch-card or the
 * details screen.
 */
package hu.jalbenex.core.ui.challenges.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.challenges.completed.CompletedChallengesDelegateFactory
import app.challenges.completed.CompletedChallengesPresenter
import app.challenges.completed.CompletedChallengesToDetailsAction
import app.challenges.completed.CompletedChallengesToPunchcardAction
import app.challenges.completed.ReadyState
import app.challenges.completed.loadCompletedChallengesCoroutine
import app.offers.ui.ChallengeClickListener
import app.offers.ui.CompletedFooterItem
import app.offers.ui.ImageViewOffsetUpdater
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignViewType
import hu.jalbenex.core.domain.model.ChallengeItem
import hu.jalbenex.core.domain.model.CompletedChallengeItem

/** All the member's completed challenges; a tap opens one. */
class CompletedChallengesFragment : Fragment(), ChallengeClickListener {

    /**
     * Looked up on each read; requireContext throws while the fragment is not attached.
     */
    private val component get() = (requireContext().applicationContext as CoreApplication).component()

    val analyticsManager get() = component.analyticsManager

    val presenter: CompletedChallengesPresenter by lazy {
        ViewModelProvider(viewModelStore, component.viewModelFactory())[CompletedChallengesPresenter::class.java]
    }

    /** What a tilt would move; this list has no tilt effect, so nothing drives them. */
    private val glowReferences = mutableListOf<Any>()

    /**
     * Built on first use by the factory, which is given this fragment.
     */
    private val adapter by lazy { CompletedChallengesDelegateFactory(this)() }

    fun addGlowReferences(imageView: ImageView) {
        glowReferences += ImageViewOffsetUpdater(imageView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = hu.jalbenex.core.R.id.completedChallengesList
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as RecyclerView).adapter = adapter
        presenter.observe(viewLifecycleOwner, { state ->
            if (state is ReadyState) {
                // The footer always comes last, so two completed challenges give three rows.
                adapter.items = state.completedChallenges.map { CompletedChallengeItem(it) } + CompletedFooterItem
                // The whole list is redrawn on each ready state.
                adapter.notifyDataSetChanged()
            }
        }, {})
        // Runs on every view creation, so coming back to this screen loads the list again.
        presenter.launch { presenter.loadCompletedChallengesCoroutine() }
    }

    override fun onChallengeClick(challenge: ChallengeItem, view: View, position: Int) {
        // Only Punchcard_view challenges open the punch card; every other view type opens the
        // details screen, and both go by challenge id.
        val directions = when (challenge.viewType) {
            CampaignViewType.Punchcard_view -> CompletedChallengesToPunchcardAction(challenge.id)
            else -> CompletedChallengesToDetailsAction(challenge.id)
        }
        findNavController().navigate(directions)
    }
}
