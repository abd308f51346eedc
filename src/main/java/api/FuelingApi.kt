/*
 * Retrofit suspend declarations for pay-at-the-pump: amounts, pump lists, ongoing and per-fueling
 * state, summaries, and the payment and transaction posts. Calls that act on one fueling put its
 * id into the URL path. Two of the posts also take an X-Auth-Token header from the caller. Every
 * call returns the whole Response, so the caller checks isSuccessful and unwraps BaseResponse.
 */
package api

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.FuelTransactionState
import hu.jalbenex.core.data.network.model.payment.FuelTransactionStateResponse
import hu.jalbenex.core.data.network.model.payment.FuelingAmountResponse
import hu.jalbenex.core.data.network.model.payment.OngoingTransactionResponse
import hu.jalbenex.core.data.network.model.payment.PaymentsRequest
import hu.jalbenex.core.data.network.model.payment.PostpaidGWRequest
import hu.jalbenex.core.data.network.model.payment.PumpListResponse
import hu.jalbenex.core.data.network.model.payment.PurchaseTransaction
import hu.jalbenex.core.data.network.model.payment.TransactionPaymentRequest
import hu.jalbenex.core.data.network.model.payment.TransactionPostpaidResponse
import hu.jalbenex.core.domain.model.pap.summary.FuelingTransaction
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Pay at the pump: amounts, pumps, the fueling and its payment. */
interface FuelingApi {
    @GET("api/fueling/v1/amounts")
    suspend fun getFuelingAmounts(): Response<BaseResponse<FuelingAmountResponse>>

    /**
     * Retrofit URL-encodes path values by default, so an id containing a slash is percent-encoded
     * and does not add a path segment.
     */
    @GET("api/fueling/v1/fuelings/{fuelingId}/summary")
    suspend fun getFuelingSummary(@Path("fuelingId") fuelingId: String): Response<BaseResponse<FuelingTransaction>>

    /**
     * The enum goes into the query string through Retrofit's string conversion. Unless a converter
     * factory supplies one, that is toString(), which gives the constant's name.
     */
    @GET("api/fueling/v1/fuelings/{fuelingId}/state")
    suspend fun getFuelTransactionState(
        @Path("fuelingId") fuelingId: String,
        @Query("state") state: FuelTransactionState
    ): Response<BaseResponse<FuelTransactionStateResponse>>

    @GET("api/fueling/v1/fuelings/{fuelingId}/purchase")
    suspend fun getPurchaseTransaction(@Path("fuelingId") fuelingId: String): Response<BaseResponse<PurchaseTransaction>>

    /**
     * Body comes first and path second in the parameter list. Retrofit matches parameters by their
     * annotations, not by position, so this order does not change the request.
     */
    @POST("api/fueling/v1/stations/{fuelingId}/postpaid")
    suspend fun postPostpaidTransaction(
        @Body request: BaseRequest<PostpaidGWRequest>,
        @Path("fuelingId") fuelingId: String
    ): Response<BaseResponse<TransactionPostpaidResponse>>

    @GET("api/fueling/v1/ongoing")
    suspend fun getOngoingTransaction(): Response<BaseResponse<OngoingTransactionResponse>>

    /**
     * hosePosition is nullable, and Retrofit omits a null query parameter. For example, station s1
     * with null calls stations/s1/pumps, and with 2 calls stations/s1/pumps?hosePosition=2.
     */
    @GET("api/fueling/v1/stations/{fuelingId}/pumps")
    suspend fun getPumpList(
        @Path("fuelingId") fuelingId: String,
        @Query("hosePosition") hosePosition: Int?
    ): Response<BaseResponse<PumpListResponse>>

    /**
     * This overload and the next share a name. Kotlin picks between them by argument types: this
     * one takes a PaymentsRequest body and a payment key, and the next takes a
     * TransactionPaymentRequest, a fueling id and a token.
     */
    @POST("api/fueling/v1/payments/{paymentKey}")
    suspend fun submitPayment(
        @Body request: BaseRequest<PaymentsRequest>,
        @Path("paymentKey") paymentKey: String
    ): Response<BaseResponse<Any>>

    /**
     * authToken is non-null, so the X-Auth-Token header is sent on every call with exactly the
     * value given.
     */
    @POST("api/fueling/v1/fuelings/{fuelingId}/payment")
    suspend fun submitPayment(
        @Body request: BaseRequest<TransactionPaymentRequest>,
        @Path("fuelingId") fuelingId: String,
        @Header("X-Auth-Token") authToken: String
    ): Response<BaseResponse<Any>>

    /**
     * Same body type, path shape and header as the payment overload above. Only the last path
     * segment differs: transaction instead of payment.
     */
    @POST("api/fueling/v1/fuelings/{fuelingId}/transaction")
    suspend fun submitTransaction(
        @Body request: BaseRequest<TransactionPaymentRequest>,
        @Path("fuelingId") fuelingId: String,
        @Header("X-Auth-Token") authToken: String
    ): Response<BaseResponse<Any>>

    /**
     * The payload is typed Any, so it arrives as untyped values from the JSON converter, and the
     * caller has to cast it.
     */
    @GET("api/fueling/v1/lookup/{key}")
    suspend fun fetchByKey(@Path("key") key: String): Response<BaseResponse<Any>>
}
