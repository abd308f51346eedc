/*
 * Sends both offer consents in one patch request and reports through saved whether the backend
 * answered with a Response.
 */
package hu.jalbenex.core.controller.reconsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.CustomerInteractor
import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.customer.ConsentType
import hu.jalbenex.core.data.network.model.customer.PatchCustomerConsentsRequest

/** Sends the partner and personalised offer consents the member gave again. */
class ReconsentViewModel(private val customerInteractor: CustomerInteractor) : ViewModel() {

    /**
     * Starts false and is set by updateConsents; ReconsentActivity finishes once it becomes true.
     */
    val saved = MutableLiveData(false)

    /**
     * Must run in a coroutine. Both flags are sent on every call, not only the ones that changed.
     */
    suspend fun updateConsents(partnerOffers: Boolean, personalizedOffers: Boolean) {
        val result = customerInteractor.patchCustomerConsents(
            PatchCustomerConsentsRequest(
                listOf(
                    ConsentType.PARTNER_OFFERS_CONSENT.toConsent(partnerOffers),
                    ConsentType.PERSONAL_OFFERS_CONSENT.toConsent(personalizedOffers),
                )
            )
        )
        // postValue works from any thread. Any result that is not a Response sets false, so the
        // screen stays open.
        saved.postValue(result is ServiceResult.Response)
    }
}
