/*
 * Tests the profile's change-PIN row against a local BackendServer, starting from the app's
 * launch. openProfile first edits the server's member record so the profile shows a single menu
 * block, signs in with a given payment PIN and opens the profile tab. openPinChange then lays out
 * the profile list by hand, finds the block's row and taps it. The PIN screens are driven through
 * Screens.typePin. Every wait goes through idleUntil, which passes along a description of the
 * requests the server has seen. Outcomes are checked on the navigation back stack, on the server's
 * request log and on the stored PIN hash.
 */
package hu.jalbenex.core.ui.pap.pin

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import java.time.Duration
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** The PIN change row of the profile, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PinSettingsTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        // Each test gets a new server on the port of the app's base URL, started before the test
        // and stopped after it.
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    }

    @After
    fun stop() {
        // Screens are closed before the server stops, so no open screen keeps talking to a server
        // that is gone.
        Screens.closeAll()
        backend.stop()
    }

    /**
     * Waits with a zero step and a limit of 120. The lambda renders the server's recorded requests
     * for the wait to report.
     */
    private fun idleUntil(done: () -> Boolean) = Screens.waitUntil(Duration.ZERO, 120, { "requests ${backend.requests}" }, done)

    private fun tap(view: View) {
        // Spaces successive taps one second apart on the shadow clock, then runs the main looper
        // so the click's work is done before tap returns.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs Anna in with the payment PIN [pin] and the profile menu [block], starts the app and opens the profile tab. */
    private fun openProfile(pin: String, block: String) {
        Screens.goOnline()
        // Gives the profile exactly one group holding the one block requested, so the only block
        // title on screen belongs to that row.
        @Suppress("UNCHECKED_CAST") (backend.member("anna@example.com")["customer"] as MutableMap<String, Any?>)["profileMenuBlocks"] = listOf(listOf(block))
        Screens.signIn()
        // Sets the PIN before the app starts, so the profile and the old-PIN check see it from the
        // first request.
        Screens.setPin(pin)
        main = Screens.startAt(R.id.actionProfile)
        // The profile list is filled only after its data arrives, so the wait is for a non-empty
        // adapter.
        idleUntil { main.findViewById<RecyclerView>(R.id.profileRecyclerView)?.adapter?.itemCount?.let { it > 0 } == true }
    }

    /**
     * The tag "bottomNavigation#3" identifies the profile tab's nav host, whose destinations the
     * tests check.
     */
    private val profile get() = (main.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment).navController

    private fun type(pin: String) = Screens.typePin(main.window.decorView, pin)

    /** Taps the profile's change-PIN row, which opens the PIN change. */
    private fun openPinChange() {
        val list = main.findViewById<RecyclerView>(R.id.profileRecyclerView)
        // Measures and lays the list out on every poll, so its rows exist as views that
        // findViewById can reach. The bounds are 1080 by 2400 pixels.
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 2400); main.findViewById<View>(R.id.profileBlockTitle) != null }
        // The tap goes to the row that contains the block's title, because the row itself handles
        // the click and the title does not.
        tap(list.findContainingItemView(main.findViewById(R.id.profileBlockTitle))!!)
        idleUntil { profile.currentDestination?.id == R.id.pinChangeFragment }
    }

    @Test
    fun thePinIsChangedAfterAWrongOldPin() {
        openProfile("135790", "CHANGE_PIN_CODE")
        // The hash is read before the change, to compare with the hash afterwards.
        val pinHash = backend.member("anna@example.com")["pinHash"]
        openPinChange()
        fun error() = main.findViewById<TextView>(R.id.pinChangeErrorText).text.toString()
        type("111111")
        // A wrong old PIN keeps the screen open and shows the wrong-PIN message.
        idleUntil { error() == app.getString(R.string.pin_code_wrong) }
        type("135790")
        // The right old PIN switches the same screen to asking for the new PIN.
        idleUntil { error() == app.getString(R.string.pin_change_new_pin) }
        // The new PIN has to be typed twice.
        type("246802")
        type("246802")
        idleUntil { profile.currentDestination?.id != R.id.pinChangeFragment }
        // Only one change request reaches the server. The wrong old PIN was rejected without a
        // change call.
        assertEquals(1, backend.requests.count { it.endsWith("/pin/change") })
        assertNotEquals(pinHash, backend.member("anna@example.com")["pinHash"])
    }

    @Test
    fun aBlockedPinsNewPinIsSetAndThePaymentDetailsOpenFromTheProfile() {
        openProfile("135790", "CHANGE_PIN_CODE")
        // Three wrong attempts are recorded on the server, which makes it treat the PIN as
        // blocked.
        backend.member("anna@example.com")["wrongPins"] = 3
        val pinHash = backend.member("anna@example.com")["pinHash"]
        openPinChange()
        type("135790")
        // Typing the old PIN on a blocked account brings up a dialog instead of the new-PIN step.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { profile.currentDestination?.id == R.id.pinResetFragment }
        type("246802")
        type("246802")
        idleUntil { profile.currentDestination?.id == R.id.paymentAndBillingDetailsFragment }
        // The reset ends on the payment and billing details, sitting on top of the profile. The
        // PIN screens are removed from the back stack.
        assertEquals(listOf(R.id.actionProfile, R.id.profileFragment, R.id.paymentAndBillingDetailsFragment), profile.currentBackStack.value.map { it.destination.id })
        assertNotEquals(pinHash, backend.member("anna@example.com")["pinHash"])
    }
}
