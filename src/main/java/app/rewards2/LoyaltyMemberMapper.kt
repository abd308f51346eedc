/*
 * Converts a network loyalty member response into the LoyaltyMember model, resolving tier names
 * and wrapping the campaign parts. It also builds a binding block that adapter delegates apply to
 * turn a text view into a highlighted label with a click action.
 */
package app.rewards2

import android.widget.TextView
import app.auth.StringResources
import app.ui.ButtonClickAction
import app.ui.highlightText
import hu.jalbenex.core.domain.model.ChallengesData2
import click.ClickHandler
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.domain.model.ChallengeItem
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.domain.model.dashboard.MinigameData
import hu.jalbenex.core.domain.model.dashboard.ScratchCardData
import ui.subscription.adapter.ClickAction

/**
 * Runs as an extension on LoyaltyDependencies because static tier rewards need its context to be
 * converted.
 */
internal fun LoyaltyDependencies.toLoyaltyMember(
    loyaltyMemberResponse: LoyaltyMemberResponse
): LoyaltyDependencies.LoyaltyMember = LoyaltyDependencies.LoyaltyMember(
    coupons = loyaltyMemberResponse.benefits.map {
        CouponItem.fromBenefitResponse(it)
    },
    tierRewards = loyaltyMemberResponse.tierStaticRewards?.map {
        CouponItem.fromStaticTierBenefitResponse(it, context)
    } ?: emptyList(),
    currentTier = TierLevel.valueOf(loyaltyMemberResponse.tier.currentTier),
    challenges = with(loyaltyMemberResponse.campaigns) {
        ChallengesData2(
            challenges = campaigns.map {
                ChallengeItem.fromCampaign(it)
            }.map {
                it.item
            },
            scratchCard = scratchCard?.let {
                ScratchCardData(
                    scratchCard = it
                )
            },
            minigames = minigames?.map {
                MinigameData(
                    minigame = it
                )
            } ?: emptyList()
        )
    },
    sticker = loyaltyMemberResponse.sticker,
    subscriptions = loyaltyMemberResponse.subscriptions
)

// Binds the delegate's text view to a highlighted label that triggers the given click handler.
internal fun highlightedActionBinding(
    clickHandler: ClickHandler
): AdapterDelegateScope.() -> Unit = {
    findViewById<TextView>(2131362696).highlightText(
        StringResources.getString(2132018136, context, false),
        true,
        2131101408,
        ButtonClickAction(ClickAction(clickHandler))
    )
}
