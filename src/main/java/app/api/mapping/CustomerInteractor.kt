/*
 * Wraps the customer API calls, mapping each raw response into a ServiceResult, and keeps the
 * locally persisted customer in step with the server. getCustomer reads the persisted copy first
 * unless a refresh is forced. Calls that change the customer pass their mapped result to
 * handleCustomerResult, so a later non-forced getCustomer sees the update. Survey and phone prefix
 * calls are never stored. Every network call goes through performServiceCall with allowLogout =
 * true.
 */
package app.api.mapping

import api.CustomerApi
import app.persistence.PersistentDataSource
import logging.AppLog
import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.customer.CommunicationChannel
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.PatchCustomerConsentsRequest
import hu.jalbenex.core.data.network.model.customer.PatchCustomerDefaultPaymentCardIdRequest
import hu.jalbenex.core.data.network.model.customer.PatchCustomerProfileRequest
import hu.jalbenex.core.data.network.model.customer.PatchPreferredCommunicationChannelRequest
import hu.jalbenex.core.data.network.model.customer.SurveyResponse
import hu.jalbenex.core.data.network.model.customer.loyaltycard.LoyaltyCardChangeResponse
import hu.jalbenex.core.data.network.model.customer.loyaltycard.LoyaltyCardRequest

/**
 * persistentDataSource is shared state: getCustomer reads customerOfflineData from it, and the
 * customer-changing calls write to it.
 */
class CustomerInteractor(
        private val customerApi: CustomerApi,
        private val persistentDataSource: PersistentDataSource
) : BaseInteractor() {

    /**
     * onStart runs only when the service is actually called, never on a cached read, so a caller
     * can react to network loads alone.
     */
    suspend fun getCustomer(
            forceRefresh: Boolean = false, onStart: (() -> Unit)? = null
    ): ServiceResult<CustomerResponse> {
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Get customer with force refresh: $forceRefresh")

        // Load if there is any, don't load if user wants one from service
        if (!forceRefresh) {
            persistentDataSource.customerOfflineData?.let {
                AppLog.logger.tag("CUSTOMER_INTERACTOR")
                AppLog.logger.debug("Get customer OFFLINE")
                // A stored entry is returned even when its valid flag is false; the flag is passed
                // on in the LocalResponse for the caller to act on.
                return ServiceResult.LocalResponse(it.value, it.valid)
            }
        }

        // Otherwise get it from service and save it into persistent storage
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Get customer SERVICE")
        onStart?.invoke()
        // The result is mapped first and then stored, so the persisted copy has the same shape
        // that getCustomer returns from the cache.
        val result = performServiceCall(allowLogout = true) { customerApi.getCustomer() }.map(CustomerResponseMapper())
        // Both success and failure results are handed over; what is kept in each case is decided
        // inside handleCustomerResult.
        persistentDataSource.handleCustomerResult(result)

        return result
    }

    suspend fun getSurvey(
    ): ServiceResult<SurveyResponse> {
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Get survey SERVICE")

        return performServiceCall(allowLogout = true) { customerApi.getSurvey() }.map(SurveyResponseMapper())
    }

    suspend fun getValidPhonePrefixes(
    ): ServiceResult<List<String>> {
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Get valid phone number prefixes SERVICE")

        // The unchecked cast only asserts List<String>. Element types are erased and not checked
        // here, so a list of other types would fail only where an element is read.
        @Suppress("UNCHECKED_CAST")
        return performServiceCall(allowLogout = true) { customerApi.getValidPhonePrefixes() }.map(ResponseListMapper()) as ServiceResult<List<String>>
    }

    suspend fun patchCustomerProfile(
            request: PatchCustomerProfileRequest
    ): ServiceResult<CustomerResponse> {
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Patch customer profile SERVICE")

        // Profile, consents, default card and communication channel changes all go to the same
        // patchCustomer endpoint; only the wrapped request body differs.
        val result = performServiceCall(allowLogout = true) { customerApi.patchCustomer(BaseRequest(request)) }
                .map(CustomerResponseMapper())
        persistentDataSource.handleCustomerResult(result)

        return result
    }

    suspend fun patchCustomerConsents(
            request: PatchCustomerConsentsRequest
    ): ServiceResult<CustomerResponse> {
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Patch customer consents SERVICE")

        val result = performServiceCall(allowLogout = true) { customerApi.patchCustomer(BaseRequest(request)) }
                .map(CustomerResponseMapper())
        persistentDataSource.handleCustomerResult(result)

        return result
    }

    suspend fun patchDefaultPaymentCardId(
            defaultPaymentCardId: String
    ): ServiceResult<CustomerResponse> {
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Patch customer defaultPaymentCardId SERVICE")

        val result = performServiceCall(allowLogout = true) {
            // The bare card id is wrapped into its own request type before the BaseRequest
            // envelope.
            customerApi.patchCustomer(BaseRequest(PatchCustomerDefaultPaymentCardIdRequest(defaultPaymentCardId)))
        }.map(CustomerResponseMapper())
        persistentDataSource.handleCustomerResult(result)

        return result
    }

    suspend fun patchLoyaltyCard(
            request: LoyaltyCardRequest
    ): ServiceResult<LoyaltyCardChangeResponse> {
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Patch loyalty card SERVICE")

        val result = performServiceCall(allowLogout = true) { customerApi.patchLoyaltyCard(BaseRequest(request)) }
                .map(LoyaltyCardResponseMapper())
        // The loyalty card result is mapped a second time, into a customer result, only for
        // storage. The caller still receives the unconverted LoyaltyCardChangeResponse.
        persistentDataSource.handleCustomerResult(result.map(LoyaltyCardCustomerMapper()))

        return result
    }

    suspend fun patchPreferredCommunicationChannel(
            channel: CommunicationChannel
    ): ServiceResult<CustomerResponse> {
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Patch preferred communication channel SERVICE")

        val result = performServiceCall(allowLogout = true) {
            customerApi.patchCustomer(BaseRequest(PatchPreferredCommunicationChannelRequest(channel)))
        }.map(CustomerResponseMapper())
        persistentDataSource.handleCustomerResult(result)

        return result
    }

    /**
     * The survey answers come in as an untyped list and go into the request envelope unchanged.
     * The result is ServiceResult<*> and nothing is persisted.
     */
    suspend fun patchSurvey(
            list: ArrayList<*>
    ): ServiceResult<*> {
        AppLog.logger.tag("CUSTOMER_INTERACTOR")
        AppLog.logger.debug("Patch survey SERVICE")

        return performServiceCall(allowLogout = true) { customerApi.patchSurvey(BaseRequest(list)) }
                .map(BaseResponseMapper())
    }
}
