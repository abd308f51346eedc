/*
 * Loads stored payment methods and the billing address list in parallel, then derives four results
 * from those two responses. Both requests start with async in the caller's scope, and only the
 * interactor calls switch to IoDispatcher. The payment methods request is built from the view
 * model's amount, country and a currency string resource. The billing response is enriched with
 * personal information before it is mapped.
 */
package app.subscriptionpayment

import app.api.mapping.BillingAddressMapper
import app.api.mapping.IdpSignUpExtractor
import app.api.mapping.ServiceResult
import app.dashboard.DashboardActionLambda
import app.viewmodel.IoDispatcher
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import hu.jalbenex.core.data.network.model.payment.PaymentMethodsRequest
import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.paymentAndBillingLoadCoroutine(
    viewModel: SubscriptionPaymentViewModel,
    subscriptionId: String,
    billingAddressId: String
): PaymentAndBillingDataForSubscription {
    // Amount, country and currency are read in the scope's own context. Only the network call
    // moves to IoDispatcher.
    val paymentMethodsDeferred = async {
        val amount = viewModel.amountSource.amount()
        val country = viewModel.countrySource.countryCode()
        val currency = viewModel.context.resources.getString(2132018625)
        val paymentMethods =
            PaymentMethodsRequest(null, amount, country, currency, null, false)
        withContext(IoDispatcher) {
            viewModel.paymentInteractor.getPaymentMethods(paymentMethods)
        }
    }

    val billingAddressListDeferred = async {
        withContext(IoDispatcher) {
            viewModel.paymentInteractor.getBillingAddressList()
        }
    }

    // Both requests are already running before the first await, so they overlap. An exception
    // thrown inside either async is rethrown here.
    val storedPaymentMethodsResponse = paymentMethodsDeferred.await()
    val billingAddressListResponse = billingAddressListDeferred.await()

    // Only a Response body is updated with personal information. This happens before the mappings
    // below read that same response.
    if (billingAddressListResponse is ServiceResult.Response<*>) {
        (billingAddressListResponse.body as BillingAddressResponse)
            .updatePersonalInformation(viewModel.personalInfoSource.personalInformation(), viewModel.context)
    }

    // Each source response is mapped twice. The payment response goes through a lambda given
    // subscriptionId and then StoredCardMapper kind 0 for the single card, and IdpSignUpExtractor
    // then the mapping StoredCardMapper for the card list. The address response goes through
    // BillingAddressFinder for the single address and BillingAddressMapper for the list.
    return PaymentAndBillingDataForSubscription(
        storedPaymentMethodResponse = storedPaymentMethodsResponse.map(
            DashboardActionLambda(subscriptionId, 1)
        ).map(StoredCardMapper(0)) as ServiceResult<StoredCard?>,
        storedCardListResponse = storedPaymentMethodsResponse.map(
            IdpSignUpExtractor(1)
        ).map(
            app.api.mapping.StoredCardMapper(1)
        ) as ServiceResult<List<StoredCard>?>,
        billingAddressResponse = billingAddressListResponse.map(
            BillingAddressFinder(billingAddressId)
        ) as ServiceResult<BillingAddressData?>,
        billingAddressListResponse = billingAddressListResponse.map(
            BillingAddressMapper(1)
        ) as ServiceResult<List<BillingAddressData>?>
    )
}
