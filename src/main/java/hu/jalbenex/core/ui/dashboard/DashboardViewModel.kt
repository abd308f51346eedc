/*
 * Drives the home dashboard: it fetches dashboard blocks and the ongoing fueling transaction on
 * IoDispatcher through DashboardBlockFlattener, then publishes screen states with updateState and
 * one-off UiEvents with postQueuedEvent. Each successful load is merged into the kept
 * DashboardData, so a block missing from a response keeps its previous value. The same load
 * compares the current tier with the persisted LastMilestone to log analytics and raise tier
 * events. isInternetAvailable is written by the fetch callback and read when building states,
 * isRefreshing gates loadDashboardOnce, and pendingCampaignId must be set before a load for the
 * prize game lookup to run.
 */
package hu.jalbenex.core.ui.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsManager
import app.analytics.event.TierDowngradeEvent
import app.analytics.event.TierUpgradeEvent
import app.api.mapping.ServiceResult
import app.auth.LanguageManager
import app.auth.ShortcutHelper
import app.auth.TokenRefresher
import app.dashboard.BaseDeepLinkRoute
import app.dashboard.DashboardBlockFlattener
import app.dashboard.DashboardLoadingState
import app.dashboard.DashboardReadyState
import app.dashboard.DashboardRefreshingState
import app.dashboard.HomeDeepLinkRoute
import app.persistence.PersistentDataSource
import app.rive.runtime.kotlin.controllers.ControllerState
import app.security.SecureStorage
import app.viewmodel.BasePresenter
import app.viewmodel.IoDispatcher
import app.viewmodel.UiEvent
import hu.jalbenex.core.data.network.model.loyalty.DashboardDecoration
import hu.jalbenex.core.domain.model.LastMilestone
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.domain.model.dashboard.DashboardData
import hu.jalbenex.core.domain.model.dashboard.NewsData
import hu.jalbenex.core.domain.model.dashboard.PrizeWinningGameData
import hu.jalbenex.core.domain.model.dashboard.updateInternetAvailable
import hu.jalbenex.core.domain.model.pap.pumpselection.Pump
import hu.jalbenex.core.domain.model.pap.pumpselection.PumpStation
import hu.jalbenex.core.domain.model.pap.summary.FuelingTransaction
import hu.jalbenex.core.ui.dashboard.stationprefilter.StationPrefilterPresentationModel
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper
import hu.jalbenex.core.util.analytics.AnalyticsEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * The annotation silences lint about the Context held in a property; the view model keeps that
 * reference for its whole life. HomeDeepLinkRoute is handed to BasePresenter as the starting
 * route.
 */
@SuppressLint("StaticFieldLeak")
class DashboardViewModel(
    val context: Context,
    internal val dashboardPresenter: DashboardBlockFlattener,
    val persistentDataSource: PersistentDataSource,
    val secureStorage: SecureStorage,
    val languageManager: LanguageManager,
    private val analyticsManager: AnalyticsManager,
    setupFlowHelper: SetupFlowHelper,
    val splashIntent: Intent,
    val tokenRefreshHelper: TokenRefresher,
    val shortcutHelper: ShortcutHelper,
) : BasePresenter<BaseDeepLinkRoute>(HomeDeepLinkRoute) {

    var controllerState: ControllerState? = null
    /**
     * Last merged snapshot; each load reads it as the fallback for null blocks before replacing
     * it.
     */
    var dashboardData: DashboardData? = null
    /**
     * Consumed by the next load whose response has a body: it is cleared whether or not a matching
     * game is found. A load that fails leaves it set.
     */
    internal var pendingCampaignId: String? = null
    /**
     * Taken from the latest response only, so it drops to 0 when campaign data is missing even if
     * older campaign data is still shown.
     */
    var prizeWinningGameCount: Int = 0
    internal var dashboardDecoration: DashboardDecoration? = null
    internal var specialOfferChallengesFlag: Boolean = false
    @JvmField
    var isRefreshing = false
    /**
     * This and the next flag come from the latest response, not the merged snapshot, so a missing
     * block resets them to false.
     */
    var hasSpecialCouponOffer: Boolean = false
    var hasSpecialOfferChallenge: Boolean = false
    /**
     * True when any subscription shows the pending banner; pendingSubscriptionId is set only when
     * exactly one does.
     */
    var hasPendingSubscriptionBanner: Boolean = false
    @JvmField
    var pendingSubscriptionId: String? = null
    /**
     * Starts true and is overwritten by the callback passed to getDashboardData; a forced refresh
     * reads it before fetching.
     */
    var isInternetAvailable: Boolean = true

    /** Whether the screen shows its loading state. */
    @JvmField val loadingFlow = MutableStateFlow(false)
    /**
     * Read-only view of the same flow, so collectors see every value written to loadingFlow.
     */
    val loyaltyState = loadingFlow.asStateFlow()

    // Shows the refreshing state while the block runs, then restores the state that was shown before.
    suspend fun loadDashboard(block: suspend () -> Unit) {
        // Captured before the switch so it can be restored; if block throws, the restore never
        // runs. The restore is launched, not awaited, so this function can return before the old
        // state is back.
        val previousState = currentState
        updateState(DashboardRefreshingState)
        block()
        launch { updateState(previousState) }
    }

    /**
     * Loads all dashboard blocks in a new coroutine and ends in a ready state, an offline state or
     * an early offline return. forceRefresh is passed to the fetch; showLoading only adds the
     * loading state first.
     */
    fun launchDashboardLoad(
        forceRefresh: Boolean,
        showLoading: Boolean,
    ) {
        launch {
            if(showLoading) { updateState(DashboardLoadingState) }
            // A forced refresh while offline returns before fetching. It shows the offline state
            // instead.
            if(forceRefresh && !isInternetAvailable) {
                updateOfflineState()
                return@launch
            }

            // The callback updates isInternetAvailable during the fetch, so the states built below
            // carry the connectivity this fetch reported.
            val result = withContext(IoDispatcher) {
                dashboardPresenter.getDashboardData(forceRefresh) { isInternetAvailable = it }
            }
            // A non-Response result and a Response with a null body both end in
            // updateOfflineState.
            if (result is ServiceResult.Response) {
                val body = result.body
                if (body != null) {
                    // Each block prefers the new body and falls back to the previous snapshot. For
                    // example, if loyalty loaded before and is null now, the old loyalty data
                    // stays. News becomes an empty NewsData when neither has it. Block order and
                    // dependency always come from the new body, and consent is false when no
                    // customer is stored.
                    dashboardData = DashboardData(
                        loyaltyData = when {
                            body.loyaltyData != null -> body.loyaltyData
                            else -> dashboardData?.loyaltyData
                        },
                        campaignData = when {
                            body.campaignData != null -> body.campaignData
                            else -> dashboardData?.campaignData
                        },
                        newsData = when {
                            body.newsData != null -> body.newsData
                            else -> dashboardData?.newsData
                        } ?: NewsData(newsList = emptyList()),
                        dashboardBlockOrder = body.dashboardBlockOrder,
                        dashboardBlockDependency = body.dashboardBlockDependency,
                        isMarketingConsented = persistentDataSource.customer?.isPartnerOffersConsentAccepted ?: false
                    )

                    hasSpecialCouponOffer =
                        body.loyaltyData?.couponData?.latestCoupons?.find { it.isSpecialOffer } != null
                    hasSpecialOfferChallenge =
                        body.campaignData?.challengesData?.challenges?.find { it.isSpecialOffer } != null
                    prizeWinningGameCount =
                        body.campaignData?.prizeWinningGameDataList?.pwgList?.size ?: 0
                    val pendingBanners =
                        body.loyaltyData?.subscriptionData?.subscriptions?.filter {
                            it.subscriptionInstance?.displaySubscriptionPendingBanner == true
                        }
                    hasPendingSubscriptionBanner = !pendingBanners.isNullOrEmpty()
                    // With two banner subscriptions the flag above is true but this id is null;
                    // with none, both are cleared.
                    pendingSubscriptionId = pendingBanners?.takeIf { banners -> banners.size == 1 }?.get(0)?.id

                    // Counts null blocks in the response. With two or more, LoyaltyError is sent,
                    // its isDataAvailable true if fallback loyalty or campaign data exists.
                    // Otherwise the checks below run in order and at most one event is posted per
                    // load, so a single missing block gets its own error.
                    val failedBlocks = listOf(body.loyaltyData, body.campaignData, body.newsData).count { it == null }
                    when {
                        // More than one block failed to load
                        failedBlocks > 1 -> postQueuedEvent(
                            LoyaltyError(
                                isDataAvailable = (dashboardData?.loyaltyData != null || dashboardData?.campaignData != null)
                            )
                        )
                        // Loyalty failed
                        body.loyaltyData == null -> postQueuedEvent(LoyaltyError(isDataAvailable = dashboardData?.loyaltyData != null))
                        // Campaign failed
                        body.campaignData == null -> postQueuedEvent(CampaignError(isDataAvailable = dashboardData?.campaignData != null))
                        // News failed
                        body.newsData == null -> postQueuedEvent(NewsUnavailableState)
                    }

                    // Only this branch compares tiers. A Partial result shows the merged data with
                    // isValid taken from its cached flag, and it never sends tier or milestone events.
                    when (result) {
                        is ServiceResult.LocalResponse -> updateState(
                            DashboardReadyState(
                                data = dashboardData?.updateInternetAvailable(isInternetAvailable),
                                isValid = result.cached,
                                isInternetAvailable = this@DashboardViewModel.isInternetAvailable
                            )
                        )
                        else -> {
                            // The ready state is published before the tier check, so tier events
                            // arrive after the data is on screen.
                            updateState(
                                DashboardReadyState(
                                    data = dashboardData?.updateInternetAvailable(isInternetAvailable),
                                    isValid = true,
                                    isInternetAvailable = this@DashboardViewModel.isInternetAvailable
                                )
                            )

                            // Runs only when the merged loyalty data has tierometer data, which
                            // may be the fallback from an earlier load.
                            dashboardData?.loyaltyData?.tierometerData?.let { tierometerData ->
                                val lastKnownTierDetails = persistentDataSource.lastMilestone
                                val currentTierLevel = tierometerData.currentTier
                                // Sorting by tier and taking the last reached entry gives the
                                // highest reached milestone.
                                val lastReachedTierMilestone = tierometerData.milestonesPresentationModel?.milestones
                                    ?.sortedBy { it.tier }
                                    ?.lastOrNull { it.isReached }
                                // Stored before comparing, so the next load compares against this
                                // one. On the first ever load nothing was stored, so nothing is
                                // logged or posted.
                                persistentDataSource.lastMilestone = LastMilestone(currentTierLevel, lastReachedTierMilestone?.tier)
                                if (lastKnownTierDetails != null) {
                                    val lastKnownTierLevel = lastKnownTierDetails.lastTierLevel
                                    val lastReachedMilestoneTier = lastKnownTierDetails.lastReachedTierMilestone
                                    when {
                                        // TierLevel is an enum, so comparison follows declaration
                                        // order; the numeric value is ordinal + 1, e.g. the second
                                        // declared level logs 2. A downgrade is only logged.
                                        currentTierLevel < lastKnownTierLevel -> {
                                            analyticsManager.logEvent(
                                                TierDowngradeEvent(
                                                    newTierLevel = currentTierLevel.analyticsName,
                                                    newTierLevelNumeric = currentTierLevel.ordinal + 1
                                                )
                                            )
                                        }
                                        // An upgrade is logged and also shows the tier reached
                                        // event.
                                        lastKnownTierLevel < currentTierLevel -> {
                                            analyticsManager.logEvent(
                                                TierUpgradeEvent(
                                                    newTierLevel = currentTierLevel.analyticsName,
                                                    newTierLevelNumeric = currentTierLevel.ordinal + 1
                                                )
                                            )
                                            postQueuedEvent(ShowTierReached(currentTierLevel))
                                        }
                                        // Reached only when the tier did not change, since the
                                        // when takes the first match. Example: stored milestone
                                        // null, now a reached milestone with tier equal to the
                                        // current tier, so TierMilestoneReached is posted.
                                        lastReachedTierMilestone != null &&
                                        lastReachedTierMilestone.tier == currentTierLevel &&
                                        (lastReachedMilestoneTier == null ||
                                         lastReachedMilestoneTier < lastReachedTierMilestone.tier) -> {
                                            postQueuedEvent(TierMilestoneReached)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs after either ready-state branch; the lookup searches only the new
                    // response, not the fallback campaign data.
                    pendingCampaignId?.let { campaignId ->
                        pendingCampaignId = null
                        val matchedPrizeWinningGame = body.campaignData?.prizeWinningGameDataList?.pwgList
                            ?.find { it.campaignId == campaignId }
                        if (matchedPrizeWinningGame != null) {
                            postQueuedEvent(MatchingPrizeWinningGameReady(matchedPrizeWinningGame))
                        } else {
                            postQueuedEvent(PrizeWinningGameNotFound)
                        }
                    }
                } else {
                    updateOfflineState()
                }
            } else {
                updateOfflineState()
            }
        }
    }

    /**
     * Fetches the ongoing transaction on IoDispatcher. A Response posts it, possibly null, with
     * initialLoading; any other result shows the offline state.
     */
    suspend fun fetchDashboardData(initialLoading: Boolean){
        val result = withContext(IoDispatcher) {
            dashboardPresenter.getOngoingTransaction()
        }
        if (result is ServiceResult.Response) {
            postQueuedEvent(OngoingTransactionReady(result.body.ongoing, initialLoading))
        } else {
            updateOfflineState()
        }
    }

    /**
     * Loads the ongoing transaction. Calls made while a previous load is still running are ignored.
     */
    fun loadDashboardOnce(soft: Boolean) {
        if(isRefreshing) return
        // Set before launching, so a second call in the same frame is also ignored. If the fetch
        // throws, the flag stays true and later calls keep returning.
        isRefreshing = true
        launch {
            if(!soft) {
                // A non-soft load shows the refreshing state; only the failure path below replaces
                // it, as a successful fetch only posts an event.
                updateState(DashboardRefreshingState)
            }

            // The soft flag is passed on as initialLoading in OngoingTransactionReady.
            fetchDashboardData(soft)

            isRefreshing = false
        }
    }

    /** Pay at pump from the home tab: the screen starts the set-up flow. */
    fun payAtPumpCoroutine() = postQueuedEvent(StartSetupFlow)

    /**
     * Shows whatever snapshot is kept, marked valid and tagged with current connectivity.
     * DashboardError tells the screen whether any snapshot exists.
     */
    private fun updateOfflineState() {
        updateState(DashboardReadyState(data = dashboardData?.updateInternetAvailable(isInternetAvailable), isValid = true, isInternetAvailable = isInternetAvailable))
        postQueuedEvent(DashboardError(isDataAvailable = dashboardData != null))
    }

    /**
     * Events the screen receives through postQueuedEvent.
     */
    internal data class OngoingTransactionReady(val ongoingTransaction: FuelingTransaction?, val initialLoading: Boolean) : UiEvent
    internal data class PumpStationReadyFromQR(val stationId: String, val pump: Pump, val pumpStation: PumpStation) : UiEvent
    internal data object ClearedState : UiEvent
    internal data object StartSetupFlow : UiEvent

    /**
     * In these error events isDataAvailable says whether fallback data for the failed part is
     * still being shown.
     */
    internal data class LoyaltyError(val isDataAvailable: Boolean) : UiEvent
    internal data class CampaignError(val isDataAvailable: Boolean) : UiEvent
    internal data class DashboardError(val isDataAvailable: Boolean) : UiEvent
    internal data object LoadingState: UiEvent
    internal data object NoOpState: UiEvent
    internal data object TierMilestoneReached: UiEvent
    /**
     * Posted only on an upgrade.
     */
    internal data class ShowTierReached(val tierLevel: TierLevel): UiEvent
    internal data class MatchingPrizeWinningGameReady(val prizeWinningGameData: PrizeWinningGameData) : UiEvent
    internal data object PrizeWinningGameNotFound : UiEvent
    internal data class StationPrefilterReady(val shouldNavigateToPrefilterScreen: Boolean, val prefilterPresentationModel: StationPrefilterPresentationModel? = null, val filterIdsToLog: List<String>? = null, val filterTypeToLog: AnalyticsEnum.FilterType? = null) : UiEvent
    /**
     * Posted only when news is the one missing block and loyalty and campaign loaded.
     */
    internal data object NewsUnavailableState : UiEvent
}
