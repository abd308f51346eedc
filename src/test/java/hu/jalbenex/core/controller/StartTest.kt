/*
 * Starts whichever activity the manifest names as launcher, found through the package manager's
 * launch intent, and checks where it forwards. With no stored token it goes to the onboarding;
 * once a token is written it goes to the main screen. launch() returns the launcher together with
 * the next activity it started, so each test only asserts on that pair.
 */
package hu.jalbenex.core.controller

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start: the launcher of the manifest routes by the stored session. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()

    private fun launch(): Pair<Activity, Intent> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val launcher = Robolectric.buildActivity(cls, intent).setup().get()
        return launcher to shadowOf(launcher).nextStartedActivity
    }

    @Test
    fun withoutASessionTheAppOpensTheOnboarding() {
        val (launcher, next) = launch()
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun withAStoredSessionTheAppOpensTheMainScreen() {
        // The token must be written before launch(), because the launcher reads the session while
        // it is being set up.
        app.component().persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        val (_, next) = launch()
        assertEquals("hu.jalbenex.core.controller.main.MainActivity", next.component!!.className)
    }
}
