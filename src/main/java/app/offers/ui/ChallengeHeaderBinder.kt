/*
 * Binds a rewards challenges header on each bind, ignoring payloads: it picks one of two title
 * resources from completedChallenges, shows the subtitle only when showAllButtonVisible is set,
 * names its transition and sets a debounced click. The holder's item is cast on every read, so it
 * must be a RewardsChallengesHeader.
 */
package app.offers.ui

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import rewards.challenges.ConsentInfoClickHandler
import hu.jalbenex.core.domain.model.RewardsChallengesHeader
import hu.jalbenex.core.ui.common.RemoteTextView
import clicks.setOnClick as setDebouncedOnClickListener

class ChallengeHeaderBinder(
    private val titleView: RemoteTextView,
    private val holder: AdapterDelegateViewHolder<*>,
    private val subtitleView: RemoteTextView,
    private val clickHandler: ConsentInfoClickHandler
) : Function1<List<Any>, Unit> {

    override fun invoke(payloads: List<Any>) {
        val titleRes = if ((holder.item as RewardsChallengesHeader).completedChallenges) {
            2132019386
        } else {
            2132019385
        }

        titleView.setTextRemote(titleRes)

        subtitleView.apply {
            visibility =
                if ((holder.item as RewardsChallengesHeader).showAllButtonVisible) View.VISIBLE else View.GONE
            // The Boolean is appended as text, so completed and uncompleted headers get two
            // distinct transition names.
            transitionName = "transitionRewardsChallengesHeaderDelegate" +
                    (holder.item as RewardsChallengesHeader).completedChallenges
            setDebouncedOnClickListener(RemoteTextClickListener(clickHandler, this))
        }
    }
}
