/*
 * Wires the reward screens' view models and a few reward objects from a CoreComponent, as
 * extension functions on it. rewardViewModels maps each view model class to a Provider whose
 * lambda builds a new instance from the component's fields on every get(). Most of them receive a
 * loyalty interactor from rewardsLoyaltyInteractor(), which is asked for again at each build, so
 * nothing in this file keeps one between builds.
 */
package component

import androidx.lifecycle.ViewModel
import app.badges.BadgesViewModel
import app.challenges.completed.CompletedChallengesPresenter
import app.promotions.PromotionsDataSource
import app.promotions.PromotionsListPresenter
import app.rewards2.LoyaltyDependencies
import hu.jalbenex.core.ui.coupondetail.CouponDetailFragment
import hu.jalbenex.core.ui.coupondetail.CouponDetailViewModel
import hu.jalbenex.core.ui.rewards.RewardsViewModel
import calvaro.CalvaRoPresenter
import app.minigame.wiring.MinigamePresenter
import app.minigame.wiring.MinigameViewModel
import loyalty.redeem.BcmRedeemOptionDetailsPresenter
import loyalty.redeem.LoyaltyInteractorHolder
import calvaro.PartnerOfferRepository
import javax.inject.Provider

/** The reward screens' view models, served by the component's view model factory. */
internal fun CoreComponent.rewardViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    RewardsViewModel::class.java to Provider { RewardsViewModel(loyaltyDependencies(), persistentDataSource) },
    CompletedChallengesPresenter::class.java to Provider { CompletedChallengesPresenter(loyaltyDependencies()) },
    PromotionsListPresenter::class.java to Provider {
        PromotionsListPresenter(analyticsManager, PromotionsDataSource(customerInteractor, rewardsLoyaltyInteractor()), persistentDataSource)
    },
    CouponDetailViewModel::class.java to Provider {
        // stationFilterHolder is the per-component holder from the station graph, so the filters
        // this view model sets are the ones the station finder reads.
        CouponDetailViewModel(rewardsLoyaltyInteractor(), persistentDataSource, stationFilterHolder)
    },
    BcmRedeemOptionDetailsPresenter::class.java to Provider {
        // The holder pairs the loyalty interactor with a repository that is also asked for anew at
        // each build.
        BcmRedeemOptionDetailsPresenter(persistentDataSource, LoyaltyInteractorHolder(rewardsLoyaltyInteractor(), newLoyaltyRepository()))
    },
    MinigameViewModel::class.java to Provider { MinigameViewModel(MinigamePresenter(rewardsLoyaltyInteractor()), persistentDataSource) },
    CalvaRoPresenter::class.java to Provider { CalvaRoPresenter(PartnerOfferRepository(rewardsLoyaltyInteractor()), persistentDataSource) },
    BadgesViewModel::class.java to Provider { BadgesViewModel(rewardsLoyaltyInteractor()) },
)

fun CoreComponent.inject(fragment: CouponDetailFragment) {
    fragment.rateTheAppHandler = rateTheAppHandler
}

internal fun CoreComponent.tierOverviewDependencies() = app.tier.TierOverviewDependencies(rewardsLoyaltyInteractor(), persistentDataSource)

/**
 * All reward objects here get their loyalty interactor through this one point, and it calls
 * newLoyaltyInteractor() on every call.
 */
private fun CoreComponent.rewardsLoyaltyInteractor() = newLoyaltyInteractor()

/**
 * Used by both the rewards and the completed-challenges entries; each call builds a new
 * LoyaltyDependencies.
 */
private fun CoreComponent.loyaltyDependencies() =
    LoyaltyDependencies(application, rewardsLoyaltyInteractor(), customerInteractor, persistentDataSource)
