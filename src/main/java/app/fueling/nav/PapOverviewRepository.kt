package app.fueling.nav

import app.api.mapping.PaymentInteractor
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import fueling.PapOverviewState

/** The fueling overview's backend access. */
class PapOverviewRepository(val paymentInteractor: PaymentInteractor)

/** The cards that may pay [amount], the default card first. */
data class PaymentMethodsLoadedState(val paymentMethodsApiResponse: PaymentMethodsApiResponse, val amount: Amount) : PapOverviewState()
