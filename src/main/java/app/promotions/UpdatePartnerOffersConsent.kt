/*
 * Grants the partner offers consent through the customer interactor and reports the outcome to the
 * presenter. It first shows a consent-updating state that carries the presenter's last partner
 * offers, then sends one patch request and queues a success or failure event.
 */
package app.promotions

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.customer.ConsentType
import hu.jalbenex.core.data.network.model.customer.PatchCustomerConsentsRequest
import hu.jalbenex.core.util.analytics.event.ConsentChangedEvent

class UpdatePartnerOffersConsent(private val presenter: PromotionsListPresenter) {
    /**
     * On a Response, analytics is tracked before ConsentUpdatedState is sent. Any other result sends
     * ConsentUpdateFailedState and tracks nothing.
     */
    suspend fun run() {
        // The request lists only the partner offers consent, set to true.
        val consent =
            PatchCustomerConsentsRequest(listOf(ConsentType.PARTNER_OFFERS_CONSENT.toConsent(true)))
        // The updating state is set before the request, so the UI shows progress while the patch
        // runs.
        presenter.updateState(ShowConsentUpdatingEvent(presenter.partnerOffers))
        val result = presenter.promotionsListPresenter.customerInteractor.patchCustomerConsents(
            consent
        )
        if (result is ServiceResult.Response) {
            // The logged event reads the stored customer from the persistent data source at the
            // moment of the call.
            presenter.analyticsManager.logEvent(
                ConsentChangedEvent.Factory.create(
                    location = ConsentChangedEvent.Location.partner_offers,
                    customer = presenter.persistentDataSource.customer,
                    value = true
                )
            )
            presenter.postQueuedEvent(PromotionsListPresenter.ConsentUpdatedState)
        } else {
            presenter.postQueuedEvent(PromotionsListPresenter.ConsentUpdateFailedState)
        }
    }
}
