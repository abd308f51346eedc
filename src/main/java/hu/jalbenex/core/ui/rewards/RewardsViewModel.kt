package hu.jalbenex.core.ui.rewards

import android.content.Context
import android.net.ConnectivityManager
import app.auth.ListItem
import app.persistence.PersistentDataSource
import app.rewards2.LoyaltyDependencies
import app.rewards2.OfferPriorityComparator
import app.rewards2.RewardsStateUpdater
import app.rewards2.RewardsUiState
import app.ui.FeatureFlags
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import hu.jalbenex.core.data.network.model.customer.Feature
import hu.jalbenex.core.data.network.model.loyalty.OfferType
import hu.jalbenex.core.domain.model.RewardsPagerData
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The rewards tab's state, shared by its pages: the loyalty member and partner offers in
 * [pagerData], and the selections that a deep link asks the pages to open.
 */
class RewardsViewModel(val repository: LoyaltyDependencies, val persistence: PersistentDataSource) :
    BasePresenter<RewardsUiState>(RewardsUiState.Empty) {

    data class ButtonEnabled(val enabled: Boolean) : UiEvent
    data class CouponSelected(val couponId: String) : UiEvent
    data class TierBenefitSelected(val tierBenefitId: String) : UiEvent
    data class SubscriptionSelected(val subscription: SubscriptionItem) : UiEvent
    data class LoyaltyUnavailable(val hasOlderData: Boolean) : UiEvent
    object Updated : UiEvent
    object Unchanged : UiEvent

    val items: MutableList<ListItem> = mutableListOf()
    var hasSpecialOffers = false
    var pagerData: RewardsPagerData? = null
    var subscriptions: List<SubscriptionItem> = emptyList()
    var notYetSubscribed: List<SubscriptionItem> = emptyList()
    var selectedCouponId: String? = null
    var selectedTierBenefitId: String? = null
    var selectedSubscriptionId: String? = null

    val offerTypes = MutableStateFlow<List<OfferType>>(emptyList())
    val loyaltyList = MutableStateFlow<List<Any>>(emptyList())
    val partnerList = MutableStateFlow<List<Any>>(emptyList())

    /** The loyalty offers by type: coupons, challenges and the sticker campaign. */
    val loyaltyItems: List<Pair<OfferType, Any>>
        get() = pagerData?.loyaltyData?.let { data ->
            data.couponData.map { OfferType.COUPON to it } +
                data.challengesData.challenges.map { OfferType.CHALLENGE to it } +
                listOfNotNull(data.stickerData?.let { OfferType.STICKER to it })
        } ?: emptyList()

    val partnerItems: List<Pair<OfferType, Any>>
        get() = pagerData?.partnerOffersData?.partnerOffers?.map { OfferType.PARTNER_OFFER to it } ?: emptyList()

    val isInternetAvailable: Boolean
        get() = (repository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    val partnerOffersRequired: Boolean
        get() = FeatureFlags.isEnabled(repository.context, Feature.PARTNER_OFFERS)

    /** The items of the selected offer types (all when none is selected), by type priority. */
    fun toItems(list: List<Pair<OfferType, Any>>): List<Any> {
        val selected = offerTypes.value
        return list.filter { selected.isEmpty() || it.first in selected }
            .sortedWith(compareBy(OfferPriorityComparator()) { it.first })
            .map { it.second }
    }

    /** The consent card shows until the member closes it. */
    fun shouldShowConsentInfoCard(): Boolean = persistence.lastSpecialOffersInfoCardDismissedDateTime == null

    fun post(state: RewardsUiState) = updateState(state)

    fun postEffect(effect: UiEvent) = postQueuedEvent(effect)

    /** Loads the pages' data again; the member and the partner offers from the service when asked to. */
    fun refresh(forceRefresh: Boolean = false, loadLoyalty: Boolean = true, loadPartnerOffers: Boolean = true) {
        launch { with(RewardsStateUpdater(forceRefresh, this@RewardsViewModel, loadLoyalty, loadPartnerOffers)) { update() } }
    }

    companion object {
        /** The callers' form of [refresh]: each set bit of [mask] takes that argument's default. */
        @JvmStatic
        fun refresh(viewModel: RewardsViewModel, forceRefresh: Boolean, loadLoyalty: Boolean, loadPartnerOffers: Boolean, mask: Int) =
            viewModel.refresh(forceRefresh && mask and 1 == 0, loadLoyalty || mask and 2 != 0, loadPartnerOffers || mask and 4 != 0)

        @JvmStatic
        fun refreshWithDefaults(viewModel: RewardsViewModel, forceRefresh: Boolean, loadLoyalty: Boolean, loadPartnerOffers: Boolean, mask: Int) =
            refresh(viewModel, forceRefresh, loadLoyalty, loadPartnerOffers, mask)
    }
}
