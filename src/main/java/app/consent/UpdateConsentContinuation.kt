/*
 * When invoked, sends a consent request for the stored campaign id and consent code to the loyalty
 * interactor and returns its result.
 */
package app.consent

import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignConsentRequest

class UpdateConsentContinuation(
    private val repository: ConsentRepository,
    private val campaignId: String,
    private val consentCode: String
) {
    /**
     * Fixed at true, so this continuation can only grant consent.
     */
    private val consentGiven = true

    suspend operator fun invoke() =
        CampaignConsentRequest(campaignId, consentCode, consentGiven).let {
            repository.loyaltyInteractor.updateCampaignConsent(it)
        }
}
