package hu.jalbenex.core.ui.pwg.consent

import app.api.mapping.ServiceResult
import app.consent.ConsentRepository
import app.consent.ConsentState
import app.consent.CreateCampaignContinuation
import app.consent.DefaultConsentState
import app.consent.EmptyConsentState
import app.consent.FetchCustomerContinuation
import app.consent.UpdateConsentContinuation
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import hu.jalbenex.core.domain.model.dashboard.PrizeWinningGameData

/**
 * Enters the member into a prize-winning game: with the game's CRM id the consent is given,
 * without it the campaign is created for the member id (the stored one, else the loaded one).
 */
class PrizeWinningGameConsentViewModel(
    private val repository: ConsentRepository,
    private val persistentDataSource: PersistentDataSource,
) : BasePresenter<ConsentState>(DefaultConsentState) {

    object Consented : UiEvent
    object ConsentFailed : UiEvent

    suspend fun giveConsent(data: PrizeWinningGameData) {
        updateState(EmptyConsentState)
        val crmId = data.campaignCrmId
        val result = if (crmId != null) {
            UpdateConsentContinuation(repository, data.campaignId, crmId)()
        } else {
            val memberId = persistentDataSource.customer?.loyaltyProgramMemberId
                ?: (FetchCustomerContinuation(repository)() as? ServiceResult.Response)?.body
            memberId?.let { CreateCampaignContinuation(repository, data.campaignId, it)() }
        }
        updateState(DefaultConsentState)
        if (result is ServiceResult.Response) {
            persistentDataSource.markLoyaltyOfflineDataInvalid()
            postQueuedEvent(Consented)
        } else {
            postQueuedEvent(ConsentFailed)
        }
    }
}
