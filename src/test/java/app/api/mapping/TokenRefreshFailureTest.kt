package app.api.mapping

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A service call whose expired token can't be refreshed sends the member to the onboarding. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshFailureTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private val server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()

    @After
    fun stop() = server.stop()

    private fun <T> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    @Test
    fun aRefusedRefreshClearsTheTokenAndOpensTheOnboarding() {
        val component = app.component
        val login = call { component.authRepository.login(LoginUserNativeRequest("anna@example.com", "Secret123")) }
        val token = (login as ServiceResult.Response).body.token
        component.persistentDataSource.token.write(token!!.copy(refreshToken = "revoked"), true)
        server.expireAccessTokens()

        val result = call { component.customerInteractor.getCustomer(forceRefresh = true) }

        assertEquals(401, (result as ServiceResult.HttpError).code)
        assertNull(component.persistentDataSource.getToken())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("EXTRA_KEY_TOKEN_REFRESH_FAILED", false))
    }
}
