/*
 * Reads the two offer consents from the stored customer and sends both together in one patch
 * request to the customer interactor. The outcome is posted to saved, which the consent screen
 * watches to decide whether to close: true for a response, false for any other result.
 */
package hu.jalbenex.core.ui.consent

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsManager
import app.api.mapping.ServiceResult
import app.persistence.PersistentDataSource
import consent.UiState
import hu.jalbenex.core.data.network.model.customer.ConsentType
import hu.jalbenex.core.data.network.model.customer.PatchCustomerConsentsRequest

/** The member's partner and personalised offer consents: shown as stored, changed on the backend. */
class ConsentViewModel(
    context: Context,
    private val uiState: UiState,
    private val persistentDataSource: PersistentDataSource,
    analyticsManager: AnalyticsManager,
) : ViewModel() {

    val saved = MutableLiveData(false)

    /**
     * Read again on every access; a missing customer or a missing flag counts as not accepted.
     */
    val partnerOffers: Boolean get() = persistentDataSource.customer?.isPartnerOffersConsentAccepted == true
    val personalizedOffers: Boolean get() = persistentDataSource.customer?.isPersonalizedOffersConsentAccepted == true

    suspend fun updateConsents(partnerOffers: Boolean, personalizedOffers: Boolean) {
        val result = uiState.customerInteractor.patchCustomerConsents(
            PatchCustomerConsentsRequest(
                listOf(
                    ConsentType.PARTNER_OFFERS_CONSENT.toConsent(partnerOffers),
                    ConsentType.PERSONAL_OFFERS_CONSENT.toConsent(personalizedOffers),
                )
            )
        )
        // postValue can be called off the main thread; observers receive the value later, on the
        // main thread.
        saved.postValue(result is ServiceResult.Response)
    }
}
