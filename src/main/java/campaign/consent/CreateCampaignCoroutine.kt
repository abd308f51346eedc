/*
 * Wraps campaign id and member id in a CampaignCreationRequest and returns the loyalty
 * interactor's result unchanged.
 */
package campaign.consent

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignCreationRequest

internal suspend fun createCampaignCoroutine(
    interactorBundle: InteractorBundle,
    campaignId: String,
    memberId: String,
): ServiceResult<*> {
    return interactorBundle.loyaltyInteractor.createCampaign(
        CampaignCreationRequest(
            campaignId,
            memberId
        )
    )
}
