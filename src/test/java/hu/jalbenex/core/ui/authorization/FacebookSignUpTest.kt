/*
 * Drives a Facebook sign-up from the app's start, under Robolectric. The splash screen's next
 * started intent builds the onboarding screen, whose sign-up button leads to the
 * registration-method screen and its Facebook button. Facebook's reply is produced by reading the
 * LoginClient.Request out of the login intent and returning a token result for that same request.
 * A local BackendServer on the base_url port answers the app's calls; it is started before the
 * test and stopped after it. The test waits for the next activity and checks three things: it is
 * the main screen, the idp login was posted, and the stored token names FACEBOOK.
 */
package hu.jalbenex.core.ui.authorization

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.ui.rewards.Screens
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Facebook sign-up from the app's start: the registration-method screen's Facebook login to the main screen. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the initialised Facebook SDK's static state stays out of the other tests.
@Config(instrumentedPackages = ["hu.jalbenex.core.ui.authorization.registrationmethod"])
class FacebookSignUpTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // The port comes from the app's own base_url string, so the app's requests reach this
        // server. The URL must carry an explicit port, since Uri.getPort gives -1 without one.
        server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
        // The SDK's background work is dropped (no network).
        FacebookSdk.setExecutor { }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aFacebookAccountSignsInThroughTheBackendsIdpLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The onboarding screen is built from the intent the splash screen started, so the test
        // follows the app's own navigation rather than picking the screen itself.
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        activity.findViewById<View>(R.id.onboardingSignUp).performClick()
        // Idling lets the sign-up click's navigation run, so the registration-method screen's
        // Facebook button exists when it is looked up next.
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.registrationMethodFacebook).performClick()

        // Facebook's answer: the login request it was sent, with the member's access token.
        val login = shadowOf(activity).nextStartedActivity
        // The request sits two levels deep: a bundle under the LoginFragment key holds it under
        // "request". The result below must be built from this exact request object.
        val request = login.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        // The application id argument is the app's facebook_app_id resource, the permission list
        // holds "email", and every remaining optional field is null.
        val token = AccessToken("fb-token", app.getString(R.string.facebook_app_id), "fb-user", listOf("email"), null, null, null, null, null, null)
        val answer = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.Companion.createTokenResult(request, token))
        // receiveResult hands the answer to the onboarding activity as if the launched login
        // activity had returned RESULT_OK with it.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, answer)

        // The backend exchange does not finish synchronously, so this polls until some activity
        // has been started. peekNextStartedActivity leaves the intent in place, so the next line
        // can still take it. The middle lambda builds a message from the server's recorded
        // requests.
        Screens.waitUntil(Duration.ZERO, 60, { "requests ${server.requests}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue("POST /api/auth/v1/idp" in server.requests)
        // The stored token's idp must be FACEBOOK, tying the saved session to this login path.
        assertEquals("FACEBOOK", app.component().persistentDataSource.getToken()!!.idp!!.name)
    }
}
