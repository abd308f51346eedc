package component

import androidx.lifecycle.ViewModel
import app.api.mapping.LoyaltyInteractor
import app.challenges.completed.CompletedChallengesPresenter
import app.promotions.PromotionsDataSource
import app.promotions.PromotionsListPresenter
import app.rewards2.LoyaltyDependencies
import hu.jalbenex.core.ui.rewards.RewardsViewModel
import javax.inject.Provider

/** The reward screens' view models, served by the component's view model factory. */
internal fun CoreComponent.rewardViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    RewardsViewModel::class.java to Provider { RewardsViewModel(loyaltyDependencies(), persistentDataSource) },
    CompletedChallengesPresenter::class.java to Provider { CompletedChallengesPresenter(loyaltyDependencies()) },
    PromotionsListPresenter::class.java to Provider {
        PromotionsListPresenter(analyticsManager, PromotionsDataSource(customerInteractor, rewardsLoyaltyInteractor()), persistentDataSource)
    },
)

private fun CoreComponent.rewardsLoyaltyInteractor() = wire(LoyaltyInteractor(apiServices.loyaltyApi, persistentDataSource))

private fun CoreComponent.loyaltyDependencies() =
    LoyaltyDependencies(application, rewardsLoyaltyInteractor(), customerInteractor, persistentDataSource)
