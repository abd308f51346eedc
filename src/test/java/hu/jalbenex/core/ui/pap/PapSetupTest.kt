/*
 * Drives the pay-at-pump set-up through the real activities under Robolectric, with a local
 * BackendServer that listens on the port of the app's base URL, so the app's network calls reach
 * it. Each test may first preset flags in the persistent data source and then calls openPap, which
 * launches the splash, follows it into MainActivity and opens the pay-at-pump graph in the home
 * tab. The tap and typePin helpers then act on the screens it reaches. Assertions read back the
 * navigation destination, the stored flags and the server's member record. openPap has to run
 * before tap or typePin, because both use the activity it stores in main.
 */
package hu.jalbenex.core.ui.pap

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.ui.common.CorePinInputView
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper
import hu.jalbenex.core.ui.rewards.Screens
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** The pay-at-pump set-up, from the app's start with a signed-in member, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PapSetupTest {

    /**
     * This is the same data source the app reads and writes. Flags set here before openPap decide
     * which set-up screens appear, and flags the app changes can be checked here afterwards.
     */
    private val data = Screens.component.persistentDataSource

    /**
     * The server starts while the test instance is built, which JUnit does once per test method,
     * and stop shuts it down after each test. Its port is parsed from the base_url string
     * resource.
     */
    private val backend = BackendServer(port = Uri.parse(Screens.component.application.getString(R.string.base_url)).port).start()

    @After
    fun stop() = backend.stop()

    private lateinit var main: MainActivity

    /** Starts the app signed in and opens pay at pump in the home tab. */
    private fun openPap(): NavController {
        Screens.signIn()
        // The launcher intent of the app's own package, so the start goes through the same entry
        // point as a normal launch.
        val launch = Screens.component.application.let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // MainActivity is built from the intent the splash tried to start, since Robolectric
        // records that intent instead of starting the activity.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Waits until both the home tab's nav host and the signed-in customer's data are present,
        // because the navigation below and the set-up's decisions need both.
        Screens.waitUntil { main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") != null && data.customerData != null }
        val nav = (main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment).navController
        // The graph's start destination is the set-up intro, which the next wait confirms through
        // its start button.
        nav.navigate(R.id.pap_nav_graph)
        Screens.waitUntil { main.findViewById<View>(R.id.setupFlowIntroStart) != null }
        return nav
    }

    private fun tap(id: Int) {
        // Spaces successive taps one second apart on the shadow clock before each click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        main.findViewById<View>(id).performClick()
        // Runs the work the click posted to the main looper, so the caller sees its result as soon
        // as tap returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun typePin(pin: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Feeds the PIN one digit at a time, as key presses would. It does not idle the looper, so
        // callers rely on a later waitUntil or tap to let the input react.
        pin.forEach { main.findViewById<CorePinInputView>(R.id.pinCreateInput).appendDigit(it.toString()) }
    }

    @Test
    fun theIntroOpensTheOnboardingOnTheFirstStartWhichLeadsToThePin() {
        val nav = openPap()
        tap(R.id.setupFlowIntroStart)
        Screens.waitUntil { nav.currentDestination?.id == R.id.papOnboardingFragment }
        assertEquals(R.id.papOnboardingFragment, nav.currentDestination?.id)
        // Opening the onboarding clears the intro's first-start flag, so the next start would skip
        // it.
        assertFalse(data.isPapSetupFlowIntroFirstStart)
        // Three Next presses walk the onboarding's pages, and the last one moves on to PIN
        // creation.
        repeat(3) { tap(R.id.papOnboardingNext) }
        Screens.waitUntil { nav.currentDestination?.id == R.id.pinCreateFragment }
        assertEquals(R.id.pinCreateFragment, nav.currentDestination?.id)
        assertFalse(data.isPapOnboardingFirstStart)
    }

    @Test
    fun aPinKnownOnlyToTheBackendIsAskedForAndLeadsToThePumpScan() {
        // Marks the onboarding as already seen, so the intro's start button goes past it.
        data.isPapOnboardingFirstStart = false
        Screens.signIn()
        Screens.setPin("135790")
        // A fresh sign-in on a new device: nothing is stored about the PIN.
        data.hasPinData = null
        val nav = openPap()
        tap(R.id.setupFlowIntroStart)
        // With nothing stored locally, the start asks the backend, which already holds the PIN set
        // above. The flow therefore skips PIN creation and goes straight to the pump scan.
        Screens.waitUntil { nav.currentDestination?.id == R.id.scanPumpQrCodeFragment }
        // The backend's answer is now stored locally.
        assertEquals(true, data.hasPinData?.hasPin)
    }

    @Test
    fun laterStartsGoStraightToThePinWhichOnceTypedTwiceAlikeCompletesTheSetUp() {
        data.isPapOnboardingFirstStart = false
        val nav = openPap()
        tap(R.id.setupFlowIntroStart)
        Screens.waitUntil { nav.currentDestination?.id == R.id.pinCreateFragment }
        typePin("123456")
        typePin("654321")
        // Two different entries leave the mismatch message on the screen, and the next two entries
        // are treated as a new attempt.
        assertEquals(main.getString(R.string.pin_create_mismatch), main.findViewById<TextView>(R.id.pinCreateError).text.toString())
        typePin("123456")
        typePin("123456")
        Screens.waitUntil { data.hasPinData?.hasPin == true }
        assertEquals(true, data.hasPinData?.hasPin)
        // The PIN reached the server, which keeps only a hash of it under the member's record.
        assertNotNull(backend.member("anna@example.com")["pinHash"])
        Screens.waitUntil { nav.currentDestination?.id == R.id.setupCompletedFragment }
        tap(R.id.setupCompletedDone)
        assertEquals(R.id.dashboardFragment, nav.currentDestination?.id)
        // The set-up reports its outcome to the dashboard through the dashboard entry's saved
        // state handle, under this key.
        assertEquals(SetupFlowHelper.SetupFlowResult.Success(null), nav.currentBackStackEntry!!.savedStateHandle["SETUP_FLOW_RESULT"])
    }
}
