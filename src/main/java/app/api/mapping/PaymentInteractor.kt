/*
 * Exposes the payment-related backend operations (billing addresses, countries, company lookup,
 * payment methods and PIN management) as suspend functions returning ServiceResult. Each method
 * logs under one tag, runs a PaymentApi call inside the inherited performServiceCall(true), and
 * then maps the outcome, usually to the response field of the reply. PIN status is the one shared
 * state: getHasPin can answer from persistentDataSource without a network call, while getHasPin
 * and postResetPin write fresh results back through cacheHasPin.
 */
package app.api.mapping

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import api.PaymentApi
import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import hu.jalbenex.core.data.network.model.payment.BillingCountriesResponse
import hu.jalbenex.core.data.network.model.payment.ChangePinRequest
import hu.jalbenex.core.data.network.model.payment.CheckPinResponse
import hu.jalbenex.core.data.network.model.payment.CompanyResponse
import hu.jalbenex.core.data.network.model.payment.DisableRequest
import hu.jalbenex.core.data.network.model.payment.DisableResponse
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.data.network.model.payment.PaymentMethodsRequest
import hu.jalbenex.core.data.network.model.payment.PinRequest
import hu.jalbenex.core.domain.model.BillingAddressData
import logging.AppLog

class PaymentInteractor(
    val paymentApi: PaymentApi,
    private val persistentDataSource: PersistentDataSource
) : BaseInteractor() {

    suspend fun deleteBillingAddress(
        id: String
    ): ServiceResult<BillingAddressResponse?> {
        // The tag is set again right before each log call, as every method here does, so each
        // message goes out under this tag.
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Delete billing address")
        // The map step unwraps the reply's response field, so callers get the payload rather than
        // the envelope.
        return performServiceCall(true) {
            paymentApi.deleteBillingAddress(id)
        }.map { it.response }
    }

    suspend fun deletePaymentMethod(
        body: DisableRequest
    ): ServiceResult<DisableResponse?> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Delete payment method")
        return performServiceCall(true) {
            // Request bodies are wrapped in BaseRequest before sending; calls that take only path
            // or query values, such as the id here, send no wrapper.
            paymentApi.deletePaymentMethod(BaseRequest(body))
        }.map { it.response }
    }

    suspend fun getBillingAddressList(): ServiceResult<BillingAddressResponse> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Get billing address list")
        return performServiceCall(true) {
            paymentApi.getBillingAddressList()
        }.map { it.response }
    }

    suspend fun getBillingCountries(): ServiceResult<List<BillingCountriesResponse?>> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Get billing countries list")
        return performServiceCall(true) {
            paymentApi.getBillingCountries()
        }.map { it.response }
    }

    suspend fun getCompanyInfo(
        taxId: String,
        countryCode: String
    ): ServiceResult<CompanyResponse?> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Get company information")
        return performServiceCall(true) {
            paymentApi.getCompanyInfo(taxId, countryCode)
        }.map { it.response }
    }

    /**
     * Returns the PIN status, either from stored offline data or from the service. A forced
     * refresh or missing stored data leads to a network call.
     */
    suspend fun getHasPin(
        forceRefreshData: Boolean,
        serviceCallListener: (() -> Unit)?
    ): ServiceResult<HasPinResponse> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Get has pin with force refresh: $forceRefreshData")

        // Answer from the stored data unless a refresh is forced
        if (!forceRefreshData) {
            // A null hasPinOfflineData falls through to the service call; otherwise the stored
            // value and its valid flag come back as a LocalResponse, leaving the caller to decide
            // what to do with data marked not valid.
            persistentDataSource.hasPinOfflineData?.let {
                AppLog.setTag("PAYMENT_INTERACTOR")
                AppLog.log("Get has pin OFFLINE")
                return ServiceResult.LocalResponse(it.value, it.valid)
            }
        }

        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Get has pin SERVICE")
        // The listener runs only on the network path and before the request starts, so a cached
        // answer never triggers it.
        serviceCallListener?.invoke()
        val serviceResult = performServiceCall(true) {
            paymentApi.getHasPin()
        }.map(HasPinResponseMapper())
        // The mapped result is handed to cacheHasPin before returning; only a
        // ServiceResult.Response gets written to storage.
        cacheHasPin(serviceResult)
        return serviceResult
    }

    suspend fun getPaymentMethods(body: PaymentMethodsRequest): ServiceResult<PaymentMethodsApiResponse> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Get payment methods")
        return performServiceCall(true) {
            // PaymentMethodsResponseMapper turns the reply into the Adyen
            // PaymentMethodsApiResponse used by the checkout components, instead of taking the
            // response field.
            paymentApi.getPaymentMethods(BaseRequest(body))
        }.map(PaymentMethodsResponseMapper())
    }

    suspend fun postBillingAddress(
        body: BillingAddressData
    ): ServiceResult<BillingAddressResponse?> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Post billing address")
        return performServiceCall(true) {
            paymentApi.postBillingAddress(BaseRequest(body))
        }.map { it.response }
    }

    suspend fun postChangePin(
        oldPin: String,
        newPin: String
    ): ServiceResult<HasPinResponse?> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Post change pin")
        return performServiceCall(true) {
            // Both PINs travel in one ChangePinRequest; unlike postResetPin, the result is not
            // written to storage.
            paymentApi.postChangePin(BaseRequest(ChangePinRequest(oldPin, newPin)))
        }.map { it.response }
    }

    suspend fun postCheckPin(
        pin: String
    ): ServiceResult<CheckPinResponse?> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Post check pin")
        return performServiceCall(true) {
            paymentApi.postCheckPin(BaseRequest(PinRequest(pin)))
        }.map { it.response }
    }

    suspend fun postResetPin(
        pin: String
    ): ServiceResult<HasPinResponse?> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Post reset pin")
        return performServiceCall(true) {
            paymentApi.postResetPin(BaseRequest(PinRequest(pin)))
        }.map { it.response }.apply {
            // apply runs cacheHasPin for its side effect and still returns the same result, so
            // callers see exactly what was stored.
            cacheHasPin(this)
        }
    }

    suspend fun putBillingAddress(
        body: BillingAddressData
    ): ServiceResult<BillingAddressResponse?> {
        AppLog.setTag("PAYMENT_INTERACTOR")
        AppLog.log("Put billing address")
        return performServiceCall(true) {
            paymentApi.putBillingAddress(BaseRequest(body))
        }.map { it.response }
    }

    /**
     * Writes the body to hasPinData only for a ServiceResult.Response, where a null body stores
     * null; every other result leaves the stored value as it was.
     */
    fun cacheHasPin(serviceResult: ServiceResult<HasPinResponse?>) {
        if (serviceResult is ServiceResult.Response) {
            persistentDataSource.hasPinData = serviceResult.body
        }
    }
}
