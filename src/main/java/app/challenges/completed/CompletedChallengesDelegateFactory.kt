/*
 * Assembles the completed-challenges list adapter from two delegates: a challenge item binder tied
 * to the fragment's analytics manager, the completed_challenges location and the fragment's
 * glow-reference callback, and a footer view type with its own layout, no setup step and
 * CompletedFooterMatcher.
 */
package app.challenges.completed

import app.ui.adapter.CompositeAdapter
import app.ui2.dsl.ItemViewType
import app.offers.ui.ChallengeItemBinder
import app.offers.ui.CompletedFooterMatcher
import app.offers.ui.EmptyAdapterSetup
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.challenges.completed.CompletedChallengesFragment
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent

class CompletedChallengesDelegateFactory(val fragment: CompletedChallengesFragment) : Function0<CompositeAdapter> {
    override fun invoke(): CompositeAdapter {
        // A new CompositeAdapter is constructed on every invoke, so two calls give two separate
        // adapters.
        return CompositeAdapter(
            ChallengeItemBinder.createDelegate(
                fragment.analyticsManager,
                BaseOfferEvent.Location.completed_challenges,
                fragment::addGlowReferences,
                fragment
            ),
            ItemViewType(
                R.layout.completed_challenges_footer_item,
                EmptyAdapterSetup,
                CompletedFooterMatcher()
            )
        )
    }
}
