/*
 * Loads customer, payment-method and billing-address data in parallel, stores the results in the
 * view model's fields and then publishes a new view state. The loading state is shown first. The
 * final state is built by buildViewState only after paymentMethodsResponse, defaultCardId and
 * billingAddress are set. A failed call leaves its matching field null.
 */
package app.payment.wiring

import app.api.mapping.ServiceResult
import app.payment.methods.arrangeStoredPaymentMethods
import app.viewmodel.IoDispatcher
import hu.jalbenex.core.data.network.model.payment.PaymentMethodsRequest
import hu.jalbenex.core.domain.model.pap.paymentandbilling.PaymentAndBillingData
import hu.jalbenex.core.ui.profile.paymentandbilling.PaymentAndBillingViewModel
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun PaymentAndBillingViewModel.loadPaymentAndBilling() {
    updateState(LoadingState)
    val request = PaymentMethodsRequest(
        amount = amountProvider.currentAmount(),
        shopperReference = shopperReferenceProvider.currentReference(),
        merchantAccount = context.resources.getString(R.string.adyen_merchant_account),
    )
    val pab = paymentAndBillingDependencies.let { deps ->
        withContext(IoDispatcher) {
            // The three requests run at the same time, and all are awaited before the data is
            // built. An exception in any one of them cancels the others.
            val customer = async { withContext(IoDispatcher) { deps.customerInteractor.getCustomer(false) } }
            val methods = async { withContext(IoDispatcher) { deps.paymentInteractor.getPaymentMethods(request) } }
            val billing = async { withContext(IoDispatcher) { deps.paymentInteractor.getBillingAddressList() } }
            PaymentAndBillingData(
                customerResponse = customer.await(),
                paymentMethodsApiResponse = methods.await(),
                billingAddressResponse = billing.await(),
            )
        }
    }

    val methodsResult = pab.paymentMethodsApiResponse
    paymentMethodsResponse = if (methodsResult is ServiceResult.Response) {
        // This is still the default card id from the previous load, because defaultCardId is only
        // refreshed further down.
        val cardId = defaultCardId
        if (cardId != null) {
            // Adjusts the stored methods for the previously known default card.
            methodsResult.body.storedPaymentMethods = methodsResult.body.storedPaymentMethods
                ?.let { arrangeStoredPaymentMethods(cardId, it) }
        }
        methodsResult.body
    } else {
        null
    }
    // This is null when the customer call failed. Uppercasing with Locale.ROOT keeps the id the
    // same whatever the device locale is.
    defaultCardId = pab.customerResponse.let { (it as? ServiceResult.Response)?.body }
        ?.defaultPaymentCardId
        ?.uppercase(Locale.ROOT)

    // With exactly one stored card and no default, that card is selected. For example, a single
    // card with id "A1" and a null default id leads to selectCard("A1").
    if (paymentMethodsResponse?.storedPaymentMethods?.size == 1 &&
        defaultCardId.isNullOrEmpty()
    ) {
        paymentMethodsResponse?.storedPaymentMethods?.firstOrNull()?.id?.let { selectCard(it) }
    }

    pab.billingAddressResponse.let { result ->
        if (result is ServiceResult.Response) {
            applyBillingAddress(result.body)
        } else {
            billingAddress = null
        }
    }

    updateState(buildViewState())
}
