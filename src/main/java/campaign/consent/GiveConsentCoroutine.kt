/*
 * Sends a consent request with the agency CRM id first, the campaign id second and the consent
 * flag true.
 */
package campaign.consent

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignConsentRequest

internal suspend fun giveConsentCoroutine(
    interactorBundle: InteractorBundle,
    campaignId: String,
    agencyCrmId: String,
): ServiceResult<*> {
    return interactorBundle.loyaltyInteractor.updateCampaignConsent(
        CampaignConsentRequest(
            agencyCrmId,
            campaignId,
            true,
        )
    )
}
