/*
 * Reads the personal offers consent from the locally stored customer and sends a change of it to
 * the backend. The outcome goes out through [saved], which the fragment watches to close itself.
 */
package hu.jalbenex.core.ui.profile.profileedit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.CustomerInteractor
import app.api.mapping.ServiceResult
import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.model.customer.ConsentType
import hu.jalbenex.core.data.network.model.customer.PatchCustomerConsentsRequest

/** The member's personal offers consent, as stored, changed on the backend. */
class ProfileEditConsentsViewModel(
    private val customerInteractor: CustomerInteractor,
    private val persistentDataSource: PersistentDataSource,
) : ViewModel() {

    val saved = MutableLiveData(false)

    /**
     * True only when a customer is stored and its flag is true; a missing customer or a null flag
     * reads as false.
     */
    val personalOffers: Boolean get() = persistentDataSource.customer?.isPersonalizedOffersConsentAccepted == true

    suspend fun updateConsents(personalOffers: Boolean) {
        val request = PatchCustomerConsentsRequest(listOf(ConsentType.PERSONAL_OFFERS_CONSENT.toConsent(personalOffers)))
        // postValue lets the result be set from whatever thread the suspend call ends on. Any
        // result other than a Response posts false.
        saved.postValue(customerInteractor.patchCustomerConsents(request) is ServiceResult.Response)
    }
}
