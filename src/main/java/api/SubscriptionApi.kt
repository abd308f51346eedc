/*
 * Retrofit suspend declarations for subscriptions. Renew and delete are POSTs of the same
 * modification request. The billing address and payment method are replaced with PUTs. Payment
 * goes either with an X-Payment-Token header or to a per-session transaction path with a locale
 * query. Every body is wrapped in BaseRequest, and every reply is read as BaseResponse<Any>.
 */
package api

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.SubscriptionPaymentRequest
import hu.jalbenex.core.data.network.model.payment.TransactionPaymentRequest
import hu.jalbenex.core.data.network.model.subscription.SubscriptionModificationRequest
import hu.jalbenex.core.data.network.model.subscription.UpdateSubscriptionBillingAddressRequest
import hu.jalbenex.core.data.network.model.subscription.UpdateSubscriptionPaymentMethodRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Subscriptions: renew, cancel, change billing address or card, pay. */
interface SubscriptionApi {
    @POST("api/subscriptions/v1/renew")
    suspend fun renewSubscription(@Body request: BaseRequest<SubscriptionModificationRequest>): Response<BaseResponse<Any>>

    /**
     * Deletion is a POST, not an HTTP DELETE, and takes the same request type as
     * renewSubscription.
     */
    @POST("api/subscriptions/v1/delete")
    suspend fun deleteSubscription(@Body request: BaseRequest<SubscriptionModificationRequest>): Response<BaseResponse<Any>>

    @PUT("api/subscriptions/v1/billing-address")
    suspend fun updateBillingAddress(@Body request: BaseRequest<UpdateSubscriptionBillingAddressRequest>): Response<BaseResponse<Any>>

    @PUT("api/subscriptions/v1/payment-method")
    suspend fun updatePaymentMethod(@Body request: BaseRequest<UpdateSubscriptionPaymentMethodRequest>): Response<BaseResponse<Any>>

    /**
     * paymentToken is non-null, so X-Payment-Token is sent on every call with the value given.
     */
    @POST("api/subscriptions/v1/pay")
    suspend fun paySubscription(
        @Body request: BaseRequest<SubscriptionPaymentRequest>,
        @Header("X-Payment-Token") paymentToken: String
    ): Response<BaseResponse<Any>>

    /**
     * The session id fills the path and the locale is always appended. For example, session abc
     * with locale en calls transactions/abc/payment?locale=en.
     */
    @POST("api/subscriptions/v1/transactions/{sessionId}/payment")
    suspend fun postTransactionPayment(
        @Body request: BaseRequest<TransactionPaymentRequest>,
        @Path("sessionId") sessionId: String,
        @Query("locale") locale: String
    ): Response<BaseResponse<Any>>
}
