package app.api.mapping

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login from the app's start saves its session through SessionSaver. */
@RunWith(RobolectricTestRunner::class)
class SessionSaverLoginTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    }

    @After
    fun stop() {
        Screens.closeAll()
        server.stop()
    }

    @Test
    fun theLoginHandsTheMembersContactKeyToTheMarketingCloud() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        activity.findViewById<View>(R.id.onboardingLogin).performClick()
        Screens.waitUntil { activity.findViewById<EditText>(R.id.loginEmail) != null }
        activity.findViewById<EditText>(R.id.loginEmail).setText("anna@example.com")
        activity.findViewById<EditText>(R.id.loginPassword).setText("Secret123")
        activity.findViewById<View>(R.id.loginSubmit).performClick()
        Screens.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("ck-1001", app.component().marketingCloudManager.getContactKey())
    }
}
