/*
 * Robolectric tests for the sign-out button at the end of the profile menu, run against a local
 * BackendServer. start edits the member's menu, calls prepareSignOut, then goes online and signs
 * in, in that order. Each test calls tapSignOut, which waits for the button's row to settle before
 * clicking. One test confirms the dialog and checks that the token is cleared. The other clears
 * the token first and expects no dialog. Both end by asserting that OnboardingActivity was the
 * next activity started.
 */
package hu.jalbenex.core.ui.profile

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.mapping.prepareSignOut
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The sign-out button at the end of the profile menu, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignOutButtonTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        // The server listens on the port in base_url, so the app's requests reach it. It has to be
        // running before the member data is edited.
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
        // The member's profile menu becomes a single block holding FAQ, and this happens before
        // the profile tab is opened.
        @Suppress("UNCHECKED_CAST")
        (backend.member("anna@example.com")["customer"] as MutableMap<String, Any?>)["profileMenuBlocks"] = listOf(listOf("FAQ"))
        prepareSignOut(app)
        Screens.goOnline()
        Screens.signIn()
    }

    @After
    fun stop() {
        // Screens are closed while the server still runs, and only then is it stopped.
        Screens.closeAll()
        backend.stop()
    }

    /** Opens the profile tab, runs [beforeTap] and taps the button at the end of its menu. */
    private fun tapSignOut(beforeTap: () -> Unit = {}) {
        val main = Screens.startAt(R.id.actionProfile)
        // Polls until the button has been inflated into the profile tab's view tree.
        Screens.waitUntil { main.findViewById<View>(R.id.confirm) != null }
        // The last row fills the list's height below the rows above it.
        val list = main.findViewById<RecyclerView>(R.id.profileRecyclerView)
        // The wait ends when the row holding the button ends at the list's inner bottom: with a
        // height of 1000 and a bottom padding of 16, the row's bottom must be 984.
        Screens.waitUntil { list.findContainingItemView(main.findViewById(R.id.confirm))!!.bottom == list.height - list.paddingBottom }
        // The hook runs after the layout has settled and before the click, so a test can change
        // the session state at the last moment.
        beforeTap()
        // The button ignores a tap within 600 ms of the last.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.confirm).performClick()
        // Idling the main looper runs the work the click posted, so a dialog or a started activity
        // is visible to the assertions that follow.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The next activity started is read from the application's shadow. The !! fails the test if no
     * activity was started.
     */
    private fun onboardingOpened() = assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

    @Test
    fun theSignOutButtonAsksThenWipesTheSessionAndOpensTheOnboarding() {
        tapSignOut()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.logout_confirmation_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button confirms the sign-out. The looper is idled again so its result lands
        // before the token check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(app.component().persistentDataSource.getToken())
        onboardingOpened()
    }

    @Test
    fun withTheSessionAlreadyGoneTheButtonOpensTheOnboardingWithoutAsking() {
        // Writing a null token before the tap leaves no session, so the button is expected to skip
        // the confirmation.
        tapSignOut { app.component().persistentDataSource.token.write(null, false) }
        assertNull(ShadowDialog.getLatestDialog())
        onboardingOpened()
    }
}
