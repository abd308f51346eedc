/*
 * Assembles one OkHttpClient and one Retrofit when constructed, and creates each API proxy from
 * them on first use. All APIs, and the blob storage client, share the same OkHttpClient, so they
 * share its timeouts, interceptors and connection pool. The interceptors run in list order.
 */
package app.network

import api.AccountApi
import api.AuthorizationApi
import api.CustomerApi
import api.CustomerCareApi
import api.FuelingApi
import api.PaymentApi
import api.RateMyShoppingApi
import api.StationFinderApi
import api.SubscriptionApi
import com.squareup.moshi.Moshi
import hu.jalbenex.core.data.network.api.LoyaltyApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import storage.AzureBlobStorage
import java.util.concurrent.TimeUnit

/**
 * Builds the backend client: OkHttp with the given interceptors (the auth headers, then the
 * forced-update check), Retrofit on baseUrl with Moshi, and one instance of each API.
 */
class ApiServices(baseUrl: String, moshi: Moshi, interceptors: List<Interceptor>) {

    /**
     * Allows 30 seconds each to connect and to read. The write timeout isn't set here, so OkHttp's
     * default applies.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .apply { interceptors.forEach { addInterceptor(it) } }
        .build()

    /**
     * A baseUrl that has a path must end in '/', or Retrofit throws IllegalArgumentException.
     * Moshi is the only converter, so bodies here are JSON; raw text goes through azureBlobStorage
     * instead.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * With by lazy, each interface becomes a Retrofit proxy on its first read and is then kept.
     * The default lazy mode is synchronized, so concurrent first reads still get one instance.
     */
    val authorizationApi: AuthorizationApi by lazy { retrofit.create(AuthorizationApi::class.java) }
    val accountApi: AccountApi by lazy { retrofit.create(AccountApi::class.java) }
    val customerApi: CustomerApi by lazy { retrofit.create(CustomerApi::class.java) }
    val customerCareApi: CustomerCareApi by lazy { retrofit.create(CustomerCareApi::class.java) }
    val fuelingApi: FuelingApi by lazy { retrofit.create(FuelingApi::class.java) }
    val loyaltyApi: LoyaltyApi by lazy { retrofit.create(LoyaltyApi::class.java) }
    val paymentApi: PaymentApi by lazy { retrofit.create(PaymentApi::class.java) }
    val rateMyShoppingApi: RateMyShoppingApi by lazy { retrofit.create(RateMyShoppingApi::class.java) }
    val stationFinderApi: StationFinderApi by lazy { retrofit.create(StationFinderApi::class.java) }
    /**
     * Like the nine above, this proxy uses the shared retrofit and baseUrl.
     */
    val subscriptionApi: SubscriptionApi by lazy { retrofit.create(SubscriptionApi::class.java) }

    /** The host of the language files, which answers raw JSON text. */
    fun azureBlobStorage(blobUrl: String): AzureBlobStorage = Retrofit.Builder()
        .baseUrl(blobUrl)
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(AzureBlobStorage::class.java)
}
