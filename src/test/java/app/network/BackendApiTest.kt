package app.network

import backend.BackendServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import hu.jalbenex.core.data.network.model.BaseErrorResponse
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import hu.jalbenex.core.data.network.model.auth.TokenRefreshRequest
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The app's API interfaces and models against the backend stand-in. */
class BackendApiTest {

    private val server = BackendServer(port = 0).start()
    private var token: String? = null
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    private val services = ApiServices(server.baseUrl, moshi, listOf(Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", it) } }.build())
    }))

    @After
    fun stop() = server.stop()

    private fun errorCode(response: retrofit2.Response<*>) =
        moshi.adapter(BaseErrorResponse::class.java).fromJson(response.errorBody()!!.string())!!.errors!!.single().errorCode

    @Test
    fun loginReadsTheMemberAndAnExpiredTokenIsRefreshedOnce() = runBlocking {
        val login = services.authorizationApi.login(LoginUserNativeRequest("anna@example.com", "Secret123")).body()!!.response
        token = login.token!!.accessToken
        val dashboard = services.loyaltyApi.getDashboard().body()!!.response
        assertEquals("Tier_Level_2", dashboard.loyalty!!.tier.currentTier)
        assertEquals("ch-1", dashboard.loyalty!!.campaigns.campaigns.single().campaignId)

        server.expireAccessTokens()
        val expired = services.customerApi.getCustomer()
        assertEquals(401, expired.code())
        assertEquals("EXPIRED_TOKEN", errorCode(expired))

        val refresh = TokenRefreshRequest(login.token!!.refreshToken, "HU", false)
        val renewed = services.authorizationApi.refreshToken(refresh).body()!!.response
        token = renewed.accessToken
        assertEquals("Anna", services.customerApi.getCustomer().body()!!.response.firstName)
        // A refresh token is used up by its refresh; the second try is refused without EXPIRED_TOKEN.
        val again = services.authorizationApi.refreshToken(refresh)
        assertEquals(401, again.code())
        assertNotEquals("EXPIRED_TOKEN", errorCode(again))
    }
}
