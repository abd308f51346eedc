/*
 * Handles a tap on a partner offer's activate button. An expired offer is rejected on the device;
 * any other offer is redeemed in a coroutine started by the presenter, with the network call on
 * IoDispatcher. The fragment sees SendingState first, then either PromoCodeReady followed by
 * Loading, or IdleState followed by a SendError event.
 */
package calvaro

import android.view.View
import androidx.navigation.fragment.findNavController
import app.api.mapping.ServiceResult
import app.ui.showErrorToast
import app.viewmodel.IoDispatcher
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ErrorToastMessage
import hu.jalbenex.core.ui.partnerofferdetails.CalvaRoFragment
import java.net.HttpURLConnection
import kotlinx.coroutines.withContext

class ActivateOfferClickListener(private val fragment: CalvaRoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // An expired offer is never sent to the server. The user gets an error toast, then the
        // screen is left.
        if (fragment.args.partnerOffer.isExpired) {
            showErrorToast(fragment, "PARTNER_OFFER_EXPIRED", ErrorToastMessage(R.string.app_error_partner_offer_expired), null)
            fragment.findNavController().popBackStack()
        } else {
            // The presenter is cast so that launch, updateState, persistentDataSource and the
            // repository field named presenter resolve against CalvaRoPresenter.
            with(fragment.presenter as CalvaRoPresenter) {
                val item = fragment.args.partnerOffer
                launch {
                    val customer = persistentDataSource.customer
                    // The request uses the customer's loyalty program member id. With no stored
                    // customer or no id, the coroutine returns before SendingState, so nothing on
                    // screen changes.
                    val partnerOfferId = customer?.loyaltyProgramMemberId ?: return@launch

                    updateState(SendingState)

                    when (val response = withContext(IoDispatcher) { presenter.requestPromoCode(partnerOfferId, item) }) {
                        is ServiceResult.Response -> updateState(PromoCodeReady(response.body))
                            .also {
                                // After a successful redeem, this key is registered through
                                // addInvalidKey before the Loading event.
                                persistentDataSource.addInvalidKey("KEY_PARTNER_OFFERS_OFFLINE_DATA")
                                updateState(CalvaRoPresenter.Loading)
                            }
                        is ServiceResult.HttpError -> updateState(IdleState)
                            .also {
                                updateState(
                                    CalvaRoPresenter.SendError(
                                        when (response.code) {
                                            // Example: a 404 shows the not-found text, while 500
                                            // or any other code shows the general error.
                                            HttpURLConnection.HTTP_NOT_FOUND -> R.string.app_error_partner_offer_not_found
                                            else -> R.string.app_error_general
                                        },
                                    ),
                                )
                            }
                        else -> updateState(IdleState).also {
                            updateState(CalvaRoPresenter.SendError(R.string.app_error_general))
                        }
                    }
                }
            }
        }
    }
}
