/*
 * Runs one refresh of the rewards tab against the view model. It may post a loading state, loads
 * through RewardsDataLoader on IoDispatcher, merges the new pager data with the data the view
 * model already holds, and posts a RewardsReadyState. After that, each pending selection (coupon,
 * tier benefit, subscription) is matched against the new data and turned into at most one effect.
 * The view model is both input and shared state: pagerData, the two subscription lists and the
 * selected ids are written back into it.
 */
package app.rewards2

import app.api.mapping.ServiceResult.LocalResponse
import app.api.mapping.ServiceResult.Response
import app.viewmodel.IoDispatcher
import hu.jalbenex.core.domain.model.RewardsPagerData
import hu.jalbenex.core.domain.model.subscription.filterMySubscriptions
import hu.jalbenex.core.domain.model.subscription.filterNotYetSubscribed
import hu.jalbenex.core.ui.rewards.RewardsViewModel
import hu.jalbenex.core.ui.rewards.RewardsViewModel.ButtonEnabled
import hu.jalbenex.core.ui.rewards.RewardsViewModel.CouponSelected
import hu.jalbenex.core.ui.rewards.RewardsViewModel.LoyaltyUnavailable
import hu.jalbenex.core.ui.rewards.RewardsViewModel.SubscriptionSelected
import hu.jalbenex.core.ui.rewards.RewardsViewModel.TierBenefitSelected
import hu.jalbenex.core.ui.rewards.RewardsViewModel.Unchanged
import hu.jalbenex.core.ui.rewards.RewardsViewModel.Updated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RewardsStateUpdater(
    private val forceRefresh: Boolean,
    private val viewModel: RewardsViewModel,
    private val loadLoyalty: Boolean,
    private val loadPartnerOffers: Boolean,
) {

    suspend fun CoroutineScope.update() {
        if (forceRefresh) {
            // A forced refresh first posts the loading state, carrying the current pager data.
            viewModel.post(PagerDataLoading(viewModel.pagerData))
        }
        val reload = loadLoyalty || loadPartnerOffers
        // When a reload is needed while offline, the method returns here, after the optional
        // loading state, and posts nothing else.
        if (reload && !viewModel.isInternetAvailable) {
            return
        }
        val result = withContext(IoDispatcher) {
            with(
                RewardsDataLoader(
                    repository = viewModel.repository,
                    forceRefresh = forceRefresh,
                    onRetry = RetryLoad(viewModel),
                    loadPartnerOffers = loadPartnerOffers,
                ),
            ) {
                load()
            }
        }
        with(viewModel) {
            // Only a Response body is used. Any other result goes to the else branch, which
            // reposts the existing pager data marked valid and enables the button only if some
            // data is already held.
            val body = if (result is Response) result.body else null
            if (body != null) {
                // Missing loyalty data, or missing partner offers while partnerOffersRequired is
                // set, leads to a merge with the previously held pagerData instead of replacing
                // it. somethingInvalidated ends up true only when loyalty data is missing; a
                // fallback for partner offers alone yields false.
                val somethingInvalidated = if (body.loyaltyData == null || (partnerOffersRequired && body.partnerOffersData == null)) {
                    var currentTier = body.currentTier
                    var loyaltyData = body.loyaltyData
                    val loyaltyMissing = body.loyaltyData == null
                    if (loyaltyMissing) {
                        // Hiányzó loyalty adat esetén a korábban betöltöttet tartjuk meg
                        postEffect(LoyaltyUnavailable(pagerData?.loyaltyData != null))
                        // The previous tier is used only when the new one is null.
                        currentTier = body.currentTier ?: pagerData?.currentTier
                        loyaltyData = pagerData?.loyaltyData
                    }
                    val partnerOffersData = if (partnerOffersRequired && body.partnerOffersData == null) {
                        pagerData?.partnerOffersData
                    } else {
                        body.partnerOffersData
                    }

                    pagerData = RewardsPagerData(
                        currentTier = currentTier,
                        loyaltyData = loyaltyData,
                        partnerOffersData = partnerOffersData,
                    )
                    loyaltyMissing
                } else {
                    pagerData = body
                    false
                }
                // Both lists are derived from the merged pagerData, not from body, so
                // subscriptions taken over from the earlier data are included; a null result
                // becomes an empty list.
                val mySubscriptions = (pagerData?.loyaltyData?.subscriptionData?.subscriptions).filterMySubscriptions() ?: emptyList()
                subscriptions = mySubscriptions
                val notSubscribedYet = (pagerData?.loyaltyData?.subscriptionData?.subscriptions).filterNotYetSubscribed() ?: emptyList()
                notYetSubscribed = notSubscribedYet
                // Validity comes from the loader's result: a LocalResponse with cached false makes
                // both flags false, and anything else makes them true.
                post(
                    RewardsReadyState(
                        rewardsPagerData = pagerData,
                        loyaltyIsValid = (result as? LocalResponse)?.cached != false,
                        partnerOffersAreValid = (result as? LocalResponse)?.cached != false,
                        isInternetAvailable = isInternetAvailable,
                    ),
                )
                when (val selectedCouponId = selectedCouponId) {
                    null -> {}
                    else -> {
                        val coupon = pagerData?.loyaltyData?.couponData?.find { it.id == selectedCouponId }
                        val couponSelected = coupon != null
                        // The selection is cleared on a reload or when the coupon is found;
                        // without a reload, an id that does not match is kept for a later update.
                        // The effects exclude each other: a found coupon gives CouponSelected;
                        // otherwise invalidated data gives none, a reload gives Updated, and
                        // anything else gives Unchanged. Example: no reload and the id is not in
                        // the data, so the selection is kept and Unchanged is posted.
                        if (reload || couponSelected) {
                            // Újratöltéskor, vagy ha megtaláltuk a kiválasztott elemet, töröljük a kijelölést
                            this.selectedCouponId = null
                        }
                        if (couponSelected) {
                            postEffect(CouponSelected(selectedCouponId))
                        } else if (somethingInvalidated) {
                            // Érvénytelen adat esetén nem jelezzük vissza, hogy nem frissültünk
                        } else if (reload) {
                            postEffect(Updated)
                        } else {
                            postEffect(Unchanged)
                        }
                    }
                }

                when (val selectedTierBenefitId = selectedTierBenefitId) {
                    null -> {}
                    else -> {
                        val tierBenefit = pagerData?.loyaltyData?.tierBenefitsData?.find { it.id == selectedTierBenefitId }
                        val couponSelected = tierBenefit != null
                        // The same rules as for coupons, applied to tierBenefitsData;
                        // couponSelected here means the tier benefit was found. Each of the three
                        // blocks posts its own effect, so one update can post Updated more than
                        // once.
                        if (reload || couponSelected) {
                            // Újratöltéskor, vagy ha megtaláltuk a kiválasztott elemet, töröljük a kijelölést
                            this.selectedTierBenefitId = null
                        }
                        if (couponSelected) {
                            postEffect(TierBenefitSelected(selectedTierBenefitId))
                        } else if (somethingInvalidated) {
                            // Érvénytelen adat esetén nem jelezzük vissza, hogy nem frissültünk
                        } else if (reload) {
                            postEffect(Updated)
                        } else {
                            postEffect(Unchanged)
                        }
                    }
                }

                when (val selectedSubscriptionId = selectedSubscriptionId) {
                    null -> {}
                    else -> {
                        val subscription = pagerData?.loyaltyData?.subscriptionData?.subscriptions?.find { it.id == selectedSubscriptionId }
                        val subscriptionSelected = subscription != null
                        // The same rules again. The found subscription object itself, not its id,
                        // is passed to SubscriptionSelected, and the !! holds because
                        // subscriptionSelected is true in that branch.
                        if (reload || subscriptionSelected) {
                            // Újratöltéskor, vagy ha megtaláltuk a kiválasztott elemet, töröljük a kijelölést
                            this.selectedSubscriptionId = null
                        }
                        if (subscriptionSelected) {
                            postEffect(SubscriptionSelected(subscription!!))
                        } else if (somethingInvalidated) {
                            // Érvénytelen adat esetén nem jelezzük vissza, hogy nem frissültünk
                        } else if (reload) {
                            postEffect(Updated)
                        } else {
                            postEffect(Unchanged)
                        }
                    }
                }
            } else {
                post(
                    RewardsReadyState(
                        rewardsPagerData = viewModel.pagerData,
                        loyaltyIsValid = true,
                        partnerOffersAreValid = true,
                        isInternetAvailable = viewModel.isInternetAvailable,
                    ),
                )
                postEffect(ButtonEnabled(viewModel.pagerData != null))
            }
        }
    }
}
