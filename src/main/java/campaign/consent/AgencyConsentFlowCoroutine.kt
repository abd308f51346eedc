/*
 * Runs agency consent registration after setting the view to Loading. With an agency CRM id it
 * sends campaign consent. Without one it creates a campaign for the cached loyalty member id,
 * fetching the customer first when none is cached. Every network call runs on IoDispatcher through
 * withContext. Only a ServiceResult.Response counts as success, which goes to
 * AgencyConsentPresenter.registerAgency; any other result goes to failRegistration.
 */
package campaign.consent

import app.api.mapping.ServiceResult
import app.viewmodel.IoDispatcher
import kotlinx.coroutines.withContext

internal suspend fun agencyConsentFlowCoroutine(
    presenter: AgencyConsentPresenter,
    agencyCrmId: String?,
    campaignId: String,
) {
    // Set before any branch so each outcome either leaves the view in this state until
    // registerAgency posts its event or resets it to Idle in failRegistration.
    presenter.updateState(ViewState.Loading)

    val interactors = presenter.agencyConsentPresenter
    if (agencyCrmId == null) {
        val memberId = presenter.persistentDataSource
            .customer
            ?.loyaltyProgramMemberId
        if (memberId == null) {
            val customerResult = withContext(IoDispatcher) {
                fetchCustomerCoroutine(
                    interactorBundle = interactors
                )
            }
            // The mapped customer body is cast to String and used as the member id, so a Response
            // whose body is not a String throws here instead of failing registration.
            if (customerResult is ServiceResult.Response<*>) {
                createCampaign(
                    interactorBundle = interactors,
                    presenter = presenter,
                    campaignId = campaignId,
                    memberId = customerResult.body as String
                )
            } else {
                failRegistration(presenter)
            }
        } else {
            createCampaign(
                interactorBundle = interactors,
                presenter = presenter,
                campaignId = campaignId,
                memberId = memberId
            )
        }
    } else {
        val consentResult = withContext(IoDispatcher) {
            giveConsentCoroutine(
                interactorBundle = interactors,
                campaignId = campaignId,
                agencyCrmId = agencyCrmId
            )
        }
        if (consentResult is ServiceResult.Response<*>) {
            AgencyConsentPresenter.registerAgency(
                presenter = presenter
            )
        } else {
            failRegistration(presenter)
        }
    }
}

private suspend fun createCampaign(
    interactorBundle: InteractorBundle,
    presenter: AgencyConsentPresenter,
    campaignId: String,
    memberId: String,
) {
    val campaignResult = withContext(IoDispatcher) {
        createCampaignCoroutine(
            interactorBundle = interactorBundle,
            campaignId = campaignId,
            memberId = memberId
        )
    }
    if (campaignResult is ServiceResult.Response<*>) {
        AgencyConsentPresenter.registerAgency(
            presenter = presenter
        )
    } else {
        failRegistration(presenter)
    }
}

/**
 * Resets the Loading state set at the start of the flow, then queues the failure event for the
 * view.
 */
private fun failRegistration(presenter: AgencyConsentPresenter) {
    presenter.updateState(ViewState.Idle)
    presenter.postQueuedEvent(AgencyConsentPresenter.RegistrationFailedAction)
}
