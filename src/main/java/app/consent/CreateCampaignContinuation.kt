/*
 * When invoked, builds a campaign creation request from the stored id and code and returns the
 * loyalty interactor's result for it.
 */
package app.consent

import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignCreationRequest

class CreateCampaignContinuation(
    private val repository: ConsentRepository,
    private val campaignId: String,
    private val campaignCode: String
) {
    suspend operator fun invoke() =
        CampaignCreationRequest(campaignId, campaignCode).let {
            repository.loyaltyInteractor.createCampaign(it)
        }
}
