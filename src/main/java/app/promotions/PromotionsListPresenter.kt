/*
 * Loads partner offers for the promotions screen and turns each load into view states and queued
 * one-off events. fetchOffers runs inside launch, fetches on the IO dispatcher through the loyalty
 * interactor, wraps the offers as pager data, and keeps the last good data in partnerOffers.
 * Failures re-emit that kept data and queue ShowErrorState. Helper classes such as
 * UpdatePartnerOffersConsent and MarkConsentReady read and write the same public fields.
 */
package app.promotions

import app.analytics.AnalyticsManager
import app.api.mapping.ServiceResult
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.IoDispatcher
import app.viewmodel.UiEvent
import hu.jalbenex.core.domain.model.PartnerOffersData
import hu.jalbenex.core.domain.model.PartnerOffersPagerData
import kotlinx.coroutines.withContext

class PromotionsListPresenter(
    val analyticsManager: AnalyticsManager,
    val promotionsListPresenter: PromotionsDataSource,
    val persistentDataSource: PersistentDataSource
) : BasePresenter<PromotionsViewState>(PromotionsInitialState) {
    /**
     * Last successfully loaded pager data. It is reused in the loading, consent-updating and
     * failure states so the screen keeps showing the previous offers.
     */
    var partnerOffers: PartnerOffersPagerData? = null
    /**
     * Set to true by MarkConsentReady.
     */
    var consentReady: Boolean = false
    var tabTitles = emptyList<String>()
    /**
     * Fixed at true, so every PartnerOffersReady emitted here reports the internet as available.
     */
    val isValid = true
    val items = ArrayList<Any>()
    var loadCount = 0
    fun fetchOffers(
        isRefresh: Boolean,
        isRetry: Boolean
    ) {
        launch {
            // Only a retry shows the loading state first. It passes the previous offers so the
            // list stays visible while loading.
            if (isRetry) {
                updateState(ShowLoadingEvent(partnerOffers))
            }
            val offlineData = persistentDataSource.partnerOffersOfflineData
            // For example, with isRefresh false the fetch refreshes only when valid offline data
            // exists; with no offline data it does not refresh.
            val shouldRefresh = isRefresh || (offlineData != null && offlineData.valid)
            val result = withContext(IoDispatcher) {
                val offersResult = withContext(IoDispatcher) {
                    promotionsListPresenter.loyaltyInteractor.getPartnerOffers(
                        refreshData = shouldRefresh,
                        RefreshCallback(this@PromotionsListPresenter)
                    )
                        .map(PartnerOffersMapper())
                }
                // Only a Response result gets fresh pager data built from its offers list. Every
                // other result leaves pagerData null.
                val pagerData = if (offersResult is ServiceResult.Response) {
                    PartnerOffersPagerData(PartnerOffersData(offersResult.body.partnerOffers))
                } else {
                    null
                }
                // A null pagerData here means the result was not a Response, so the mapped result
                // keeps its own non-Response kind.
                if (pagerData == null) {
                    offersResult.map { offersData: PartnerOffersData -> PartnerOffersPagerData(offersData) }
                } else if (offersResult is ServiceResult.LocalResponse) {
                    // Rewrap the pager data while keeping the cached result's flag
                    ServiceResult.LocalResponse(pagerData, offersResult.cached)
                } else {
                    // Fresh pager data is rewrapped as a Response with status 200, so it passes
                    // the success check below.
                    ServiceResult.Response(200, pagerData)
                }
            }
            // Any result that is not a ServiceResult.Response falls to the error branch below.
            if (result is ServiceResult.Response) {
                val partnerOffersPagerData: PartnerOffersPagerData? = result.body
                // A Response with a null body is handled the same way as a failed result.
                if (partnerOffersPagerData != null) {
                    partnerOffers = partnerOffersPagerData
                    updateState(
                        PartnerOffersReady(
                            partnerOffersPagerData = partnerOffersPagerData,
                            isInternetAvailable = isValid
                        )
                    )
                } else {
                    updateState(
                        PartnerOffersReady(
                            partnerOffersPagerData = partnerOffers,
                            isInternetAvailable = isValid
                        )
                    )
                    // The error event is posted after the state update, so the UI already holds
                    // the previous offers when it handles the event.
                    postQueuedEvent(ShowErrorState)
                }
            } else {
                updateState(
                    PartnerOffersReady(
                        partnerOffersPagerData = partnerOffers,
                        isInternetAvailable = isValid
                    )
                )
                postQueuedEvent(ShowErrorState)
            }
        }
    }

    object ResetState : UiEvent

    object EmptyState : UiEvent

    object ShowErrorState : UiEvent

    object ConsentUpdatedState : UiEvent

    object ConsentUpdateFailedState : UiEvent
}
