/*
 * Runs interactor calls over HTTP against a BackendServer and checks each returned ServiceResult
 * together with its side effects. These are the stored token and customer, recorded sign-outs,
 * started activities, the dashboard cache flags and the server's request count. wire builds each
 * interactor with the fields the DI component would set, with its own ApiServices over the shared
 * data source. call runs a suspending call on the IO dispatcher while the test thread keeps idling
 * the main looper.
 */
package app.api.mapping

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.auth.LanguageManager
import app.auth.StringResources
import app.auth.LiveValueHolder
import app.auth.RateTheAppHandler
import app.auth.TokenRefresher
import app.network.ApiServices
import app.network.AuthHeaderInterceptor
import app.network.UpgradeRequiredInterceptor
import app.persistence.PersistentDataSource
import app.security.SecureStorage
import backend.BackendServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import diagnostics.Logger
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import hu.jalbenex.core.data.network.model.auth.RegisterUserNativeRequest
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.util.analytics.event.SignOutEvent
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Calls through BaseInteractor against the backend stand-in, one kind of answer each. */
@RunWith(RobolectricTestRunner::class)
class ServiceCallTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    /**
     * JUnit makes a new instance for each test, so every test starts its own server here on the
     * port of base_url, and stop() closes it afterwards.
     */
    private val server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    /**
     * addLast gives the reflective Kotlin adapter the lowest priority, behind any other adapters
     * Moshi has.
     */
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    /**
     * Shared by the interceptors, the refresher and every interactor, so a token written by signIn
     * is the one later calls send.
     */
    private val dataSource = PersistentDataSource(moshi, SecureStorage(app), AnalyticsManager())
    /**
     * Every sign-out the wired interactors report is appended here in order, so a test can compare
     * the whole list.
     */
    private val signOuts = mutableListOf<SignOutEvent.Location>()

    @After
    fun stop() = server.stop()

    /**
     * Assigned in setUp and read only through tokenRefreshHelper's Lazy, so wire can run before it
     * exists.
     */
    private lateinit var refresher: TokenRefresher

    /** The interactor with its fields set the way the DI component sets them. */
    private fun <T : BaseInteractor> wire(interactor: T, baseUrl: String = server.baseUrl): T = interactor.apply {
        context = app
        // Each wire builds its own ApiServices for baseUrl, so a test can point one interactor at
        // an unreachable or silent host.
        retroFit = services(baseUrl).retrofit
        logger = Logger()
        rateTheAppHandler = RateTheAppHandler(dataSource)
        // Records the location instead of signing out, so a test can assert which sign-out was
        // triggered and how often.
        logOutInteractor = object : SignOutListener {
            override fun onSignOut(location: SignOutEvent.Location) { signOuts += location }
        }
        // The Lazy reads refresher only when a call needs a refresh, by which time setUp has
        // assigned it.
        tokenRefreshHelper = dagger.Lazy { refresher }
    }

    @Before
    fun setUp() {
        // The refresher's own AuthRepository is wired the same way, so its refresh request passes
        // through the same interceptors and sign-out recorder.
        val auth = wire(AuthRepository(services(server.baseUrl).authorizationApi))
        refresher = TokenRefresher(dataSource, LiveValueHolder(), auth, languageManager)
    }

    /**
     * Created on first use; it keeps its settings in the secure storage of dataSource.
     */
    private val languageManager by lazy { LanguageManager(app, dataSource.secureStorage) }

    /**
     * Both interceptors read the shared data source and language manager, so every service built
     * here sends the same session.
     */
    private fun services(baseUrl: String) =
        ApiServices(baseUrl, moshi, listOf(AuthHeaderInterceptor(app, dataSource, languageManager), UpgradeRequiredInterceptor(app)))

    /** Runs a call off the main thread while the main looper (which the token refresh uses) is idled. */
    private fun <T> call(block: suspend () -> T): T {
        // The call runs on IO so that the test thread stays free to drive the main looper.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        // Every 5 ms this pass runs whatever is queued on the main looper. A call that waits on
        // main-thread work, such as the token refresh, would otherwise never complete.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The job has already completed, so runBlocking returns at once; await rethrows the call's
        // exception if it failed.
        return runBlocking { result.await() }
    }

    private fun signIn(email: String, password: String) {
        val auth = wire(AuthRepository(services(server.baseUrl).authorizationApi))
        val login = call { auth.login(LoginUserNativeRequest(email, password)) }
        // The cast fails the test unless login returned a Response; the token is stored so later
        // calls carry it.
        dataSource.token.write((login as ServiceResult.Response).body.token, true)
    }

    @Test
    fun registerThenLogInAndAWrongPasswordIsAnHttpError() {
        val auth = wire(AuthRepository(services(server.baseUrl).authorizationApi))
        val registered = call { auth.register(RegisterUserNativeRequest("new@example.com", "Pass1234", "Uj", "Tag")) }
        // The register answer carries the new customer, whose email must match the one sent.
        assertEquals("new@example.com", (registered as ServiceResult.Response).body.customer!!.email)
        val login = call { auth.login(LoginUserNativeRequest("new@example.com", "Pass1234")) }
        assertTrue(login is ServiceResult.Response)
        val wrong = call { auth.login(LoginUserNativeRequest("new@example.com", "nope")) }
        // A wrong password comes back as HttpError 400. single() also fails unless there is
        // exactly one error, and that error must be INVALID_CREDENTIALS.
        assertEquals(400, (wrong as ServiceResult.HttpError).code)
        assertEquals("INVALID_CREDENTIALS", wrong.errors!!.single().errorCode)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallGoesOn() {
        signIn("anna@example.com", "Secret123")
        val before = dataSource.getToken()!!.accessToken
        // The stored access token is now refused. The call must refresh it and repeat the request,
        // so the result is a Response and the stored access token differs from before.
        server.expireAccessTokens()
        val customers = wire(CustomerInteractor(services(server.baseUrl).customerApi, dataSource))
        val result = call { customers.getCustomer(forceRefresh = true) }
        assertEquals("Anna", (result as ServiceResult.Response<CustomerResponse>).body.firstName)
        assertTrue(dataSource.getToken()!!.accessToken != before)
        // A successful customer load is also saved in the data source.
        assertEquals("c-1001", dataSource.customer!!.customerID)
    }

    @Test
    fun aDeactivatedMemberIsSignedOutAndSentToOnboarding() {
        signIn("bela@example.com", "Secret456")
        val customers = wire(CustomerInteractor(services(server.baseUrl).customerApi, dataSource))
        val result = call { customers.getCustomer(forceRefresh = true) }
        // A 412 answer is reported exactly once, as the deactivated location, and the onboarding
        // screen is started.
        assertEquals(412, (result as ServiceResult.HttpError).code)
        assertEquals(listOf(SignOutEvent.Location.deactivated), signOuts)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, started.component!!.className)
        // Default true makes a missing extra fail this check, so the extra must be present and
        // false.
        assertTrue(!started.getBooleanExtra("EXTRA_KEY_TOKEN_REFRESH_FAILED", true))
    }

    @Test
    fun aRefusedTokenRefreshClearsTheTokenAndOpensTheOnboarding() {
        signIn("anna@example.com", "Secret123")
        // With a refresh token the server refuses, the refresh after expiry fails.
        dataSource.token.write(dataSource.getToken()!!.copy(refreshToken = "revoked"), true)
        server.expireAccessTokens()
        val customers = wire(CustomerInteractor(services(server.baseUrl).customerApi, dataSource))
        assertEquals(401, (call { customers.getCustomer(forceRefresh = true) } as ServiceResult.HttpError).code)
        // The failed refresh clears the stored token.
        assertNull(dataSource.getToken())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, started.component!!.className)
        // Default false makes a missing extra fail this check, so the flag must be sent as true.
        assertTrue(started.getBooleanExtra("EXTRA_KEY_TOKEN_REFRESH_FAILED", false))
    }

    @Test
    fun anUnknownHostIsNoInternet() {
        // The .invalid domain never resolves, so the lookup fails and the interactor maps that
        // failure to NoInternet.
        val customers = wire(CustomerInteractor(services("http://no-such-host.invalid/").customerApi, dataSource))
        assertEquals(ServiceResult.NoInternet, call { customers.getCustomer(forceRefresh = true) })
        // Without an answer, no customer is stored.
        assertNull(dataSource.customer)
    }
    @Test
    fun aCallCancelledWhileWaitingEndsItsCoroutineWithoutAResult() {
        // A server that takes the request and never answers
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            val customers = wire(CustomerInteractor(services("http://${silent.inetAddress.hostAddress}:${silent.localPort}/").customerApi, dataSource))
            // Stays null unless getCustomer returns. The final assert shows the cancelled
            // coroutine ended without setting it.
            var result: ServiceResult<*>? = null
            val job = GlobalScope.launch(Dispatchers.IO) { result = customers.getCustomer(forceRefresh = true) }
            // accept() blocks until the client has connected, so the cancel arrives while the
            // request waits for an answer. use then closes the accepted socket.
            silent.accept().use {
                runBlocking { job.cancelAndJoin() }
            }
            assertNull(result)
        }
    }

    @Test
    fun theDashboardIsServedFromItsCacheUntilMarkedInvalid() {
        signIn("anna@example.com", "Secret123")
        val dashboard = wire(DashboardInteractor(services(server.baseUrl).loyaltyApi, dataSource))
        // The first load is fetched from the server and must contain exactly one campaign, ch-1.
        val loaded = call { dashboard.loadDashboard(false, null) }
        assertEquals("ch-1", loaded.let { it as ServiceResult.Response }.body.loyalty!!.campaigns.campaigns.single().campaignId)
        val requests = server.requests.size
        val cached = call { dashboard.loadDashboard(false, null) } as ServiceResult.LocalResponse
        // An unchanged request count shows that the second load was served without a request.
        assertEquals(requests, server.requests.size)
        assertEquals(listOf("OFFERS_TITLE", "NEWS"), cached.body.contentBlocks!!.map { it.name })
        assertTrue(cached.cached)
        dataSource.markLoyaltyOfflineDataInvalid()
        // After the data is marked invalid, the load is still a LocalResponse, but with cached
        // false.
        assertTrue(!(call { dashboard.loadDashboard(false, null) } as ServiceResult.LocalResponse).cached)
    }
    @Test
    fun anOutdatedAppIsSentToTheMandatoryUpdate() {
        signIn("anna@example.com", "Secret123")
        // A minimum version one above this build's version_number makes the server answer 426.
        server.minVersion = app.resources.getInteger(R.integer.version_number) + 1
        val customers = wire(CustomerInteractor(services(server.baseUrl).customerApi, dataSource))
        assertEquals(426, (call { customers.getCustomer(forceRefresh = true) } as ServiceResult.HttpError).code)
        // The 426 answer starts an activity with EXTRA_KEY_MANDATORY_UPDATE set to true.
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra("EXTRA_KEY_MANDATORY_UPDATE", false))
    }

    @Test
    fun theLanguageFileIsDownloadedOnceThenReadFromTheCache() {
        // The loader reads the language file from the blob_url service and saves it through the
        // language manager.
        val loader = BlobContentLoader(services(server.baseUrl).azureBlobStorage(app.getString(R.string.blob_url)), languageManager)
        assertTrue(call { loader.loadContent() }!!.contains("Bejelentkezes"))
        assertTrue(languageManager.getLanguageFile().exists())
        // The file's texts now override the app's strings of the same name.
        assertEquals("Rendben", StringResources.getString(R.string.ok, app, false))
        // Clearing the overrides keeps them from leaking into later tests; the saved file stays on
        // disk.
        StringResources.setOverrides(emptyMap())
        val requests = server.requests.size
        assertTrue(call { loader.loadContent() }!!.contains("Bejelentkezes"))
        // The second load makes exactly one request. It is answered 304, and the content still
        // comes back from the saved file.
        assertEquals(requests + 1, server.requests.size)
        assertEquals(304, server.lastStatus)
    }
}
