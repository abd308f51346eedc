/*
 * Retrofit suspend declarations for payment set-up: PIN status and changes, billing addresses and
 * countries, company lookup by tax id, stored payment methods, and card payment posts. Request
 * bodies other than the GETs and the path-only DELETE are wrapped in BaseRequest. Each call
 * returns the whole Response for the caller to check and unwrap.
 */
package api

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import hu.jalbenex.core.data.network.model.payment.BillingCountriesResponse
import hu.jalbenex.core.data.network.model.payment.ChangePinRequest
import hu.jalbenex.core.data.network.model.payment.CheckPinResponse
import hu.jalbenex.core.data.network.model.payment.CompanyResponse
import hu.jalbenex.core.data.network.model.payment.DisableRequest
import hu.jalbenex.core.data.network.model.payment.DisableResponse
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.data.network.model.payment.PaymentMethodsRequest
import hu.jalbenex.core.data.network.model.payment.PaymentsRequest
import hu.jalbenex.core.data.network.model.payment.PinRequest
import hu.jalbenex.core.domain.model.BillingAddressData
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Payment set-up: PIN, billing addresses, stored cards and card payments. */
interface PaymentApi {
    @GET("api/payment/v1/pin")
    suspend fun getHasPin(): Response<BaseResponse<HasPinResponse>>

    /**
     * Checking answers with CheckPinResponse. Change and reset below both answer with
     * HasPinResponse, like getHasPin.
     */
    @POST("api/payment/v1/pin/check")
    suspend fun postCheckPin(@Body request: BaseRequest<PinRequest>): Response<BaseResponse<CheckPinResponse>>

    @POST("api/payment/v1/pin/change")
    suspend fun postChangePin(@Body request: BaseRequest<ChangePinRequest>): Response<BaseResponse<HasPinResponse>>

    @POST("api/payment/v1/pin/reset")
    suspend fun postResetPin(@Body request: BaseRequest<PinRequest>): Response<BaseResponse<HasPinResponse>>

    @GET("api/payment/v1/billing-addresses")
    suspend fun getBillingAddressList(): Response<BaseResponse<BillingAddressResponse>>

    @POST("api/payment/v1/billing-addresses")
    suspend fun postBillingAddress(@Body request: BaseRequest<BillingAddressData>): Response<BaseResponse<BillingAddressResponse>>

    /**
     * Same path, body type and response type as postBillingAddress; only the HTTP method differs,
     * PUT instead of POST.
     */
    @PUT("api/payment/v1/billing-addresses")
    suspend fun putBillingAddress(@Body request: BaseRequest<BillingAddressData>): Response<BaseResponse<BillingAddressResponse>>

    /**
     * The id is the only input: it fills the path segment, URL-encoded, and the DELETE carries no
     * body.
     */
    @DELETE("api/payment/v1/billing-addresses/{id}")
    suspend fun deleteBillingAddress(@Path("id") id: String): Response<BaseResponse<BillingAddressResponse>>

    @GET("api/payment/v1/billing-countries")
    suspend fun getBillingCountries(): Response<BaseResponse<List<BillingCountriesResponse>>>

    /**
     * Both parameters are non-null, so both are always sent. Retrofit encodes the values, so a tax
     * id of "12 34" goes out as taxId=12%2034.
     */
    @GET("api/payment/v1/company")
    suspend fun getCompanyInfo(@Query("taxId") taxId: String, @Query("countryCode") countryCode: String): Response<BaseResponse<CompanyResponse>>

    @HTTP(method = "DELETE", path = "api/payment/v1/payment-methods", hasBody = true)
    suspend fun deletePaymentMethod(@Body request: BaseRequest<DisableRequest>): Response<BaseResponse<DisableResponse>>

    /**
     * This POST returns data. The result is typed as Adyen's PaymentMethodsApiResponse, so the
     * JSON converter must be able to build that library class.
     */
    @POST("api/payment/v1/payment-methods")
    suspend fun getPaymentMethods(@Body request: BaseRequest<PaymentMethodsRequest>): Response<BaseResponse<PaymentMethodsApiResponse>>

    @POST("api/payment/v1/payments")
    suspend fun postPayments(@Body request: BaseRequest<PaymentsRequest>): Response<BaseResponse<Any>>

    /**
     * Same body as postPayments, with the key added as a final, URL-encoded path segment.
     */
    @POST("api/payment/v1/payments/{key}")
    suspend fun postPaymentsWithKey(@Body request: BaseRequest<PaymentsRequest>, @Path("key") key: String): Response<BaseResponse<Any>>

    /**
     * Takes the same PaymentsRequest body as the two payments calls, sent to a different path.
     */
    @POST("api/payment/v1/payment-requests")
    suspend fun requestPayment(@Body request: BaseRequest<PaymentsRequest>): Response<BaseResponse<Any>>
}
