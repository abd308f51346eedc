/*
 * Runs subscription changes (renew, delete, billing address update, payment method update) against
 * the subscription API, then reloads the loyalty member, so a successful change yields the member
 * state that follows it. Each change goes through performServiceCall, and its result is handed to
 * checkAuthAndRetry. On success that calls getLoyaltyMember; on failure it returns the failure
 * unchanged. getLoyaltyMember maps the raw response with MemberResponseMapper and writes a
 * successful body to persistentDataSource.loyaltyData, so that stored member changes only on a
 * successful reload. Each API method sets the logger tag before logging.
 */
package app.api.mapping

import api.PaymentApi
import api.SubscriptionApi
import hu.jalbenex.core.data.network.api.LoyaltyApi
import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.data.network.model.subscription.SubscriptionModificationRequest
import hu.jalbenex.core.data.network.model.subscription.UpdateSubscriptionBillingAddressRequest
import hu.jalbenex.core.data.network.model.subscription.UpdateSubscriptionPaymentMethodRequest
import app.persistence.PersistentDataSource
import logging.AppLog

private const val SUBSCRIPTION_INTERACTOR_TAG = "SUBSCRIPTION_INTERACTOR"

class SubscriptionInteractor(
    val paymentApi: PaymentApi,
    val subscriptionApi: SubscriptionApi,
    val loyaltyApi: LoyaltyApi,
    val persistentDataSource: PersistentDataSource
) : BaseInteractor() {

    // On success the loyalty member is loaded again; a failure is passed on as it is.
    suspend fun checkAuthAndRetry(serviceResult: ServiceResult<BaseResponse<*>>): ServiceResult<LoyaltyMemberResponse> {
        // The unwrapped body is thrown away; only whether the mapped result is a Response or a
        // Failure decides the next step.
        return when (val result = serviceResult.map(ResponseUnwrapper())) {
            is ServiceResult.Response -> getLoyaltyMember()
            is ServiceResult.Failure -> result
        }
    }

    suspend fun renewSubscription(request: SubscriptionModificationRequest): ServiceResult<LoyaltyMemberResponse> {
        // The tag is held on the shared logger object, so each method sets it again before
        // logging.
        AppLog.logger.setTag(SUBSCRIPTION_INTERACTOR_TAG)
        AppLog.logger.log("Renew subscription")
        return performServiceCall(allowLogout = true) {
            // The request is wrapped in BaseRequest before it is sent; delete and both updates
            // follow the same pattern.
            subscriptionApi.renewSubscription(BaseRequest(request))
        }.let { checkAuthAndRetry(it) }
    }

    suspend fun deleteSubscription(request: SubscriptionModificationRequest): ServiceResult<LoyaltyMemberResponse> {
        AppLog.logger.setTag(SUBSCRIPTION_INTERACTOR_TAG)
        AppLog.logger.log("Delete subscription instance")
        return performServiceCall(allowLogout = true) {
            subscriptionApi.deleteSubscription(BaseRequest(request))
        }.let { checkAuthAndRetry(it) }
    }

    suspend fun getLoyaltyMember(): ServiceResult<LoyaltyMemberResponse> {
        AppLog.logger.setTag(SUBSCRIPTION_INTERACTOR_TAG)
        AppLog.logger.log("Loyalty member call in subscription")
        return performServiceCall(allowLogout = true) {
            loyaltyApi.getLoyaltyMember()
        }.map(MemberResponseMapper())
            .also {
                // Only a Response overwrites the stored loyalty data; a failure leaves the
                // previously stored member in place.
                if (it is ServiceResult.Response)
                    persistentDataSource.loyaltyData = it.body
            }
    }

    suspend fun updateBillingAddress(request: UpdateSubscriptionBillingAddressRequest): ServiceResult<LoyaltyMemberResponse> {
        AppLog.logger.setTag(SUBSCRIPTION_INTERACTOR_TAG)
        AppLog.logger.log("Update subscription billing address")
        return performServiceCall(allowLogout = true) {
            subscriptionApi.updateBillingAddress(BaseRequest(request))
        }.let { checkAuthAndRetry(it) }
    }

    suspend fun updatePaymentMethod(request: UpdateSubscriptionPaymentMethodRequest): ServiceResult<LoyaltyMemberResponse> {
        AppLog.logger.setTag(SUBSCRIPTION_INTERACTOR_TAG)
        AppLog.logger.log("Update subscription payment method")
        return performServiceCall(allowLogout = true) {
            subscriptionApi.updatePaymentMethod(BaseRequest(request))
        }.let { checkAuthAndRetry(it) }
    }
}
