/*
 * End-to-end test of a payment PIN reset. The member's menu is set to one payment-and-billing
 * block, the app signs in and sets the PIN 135790, and the member's pinHash is saved. The test
 * then opens the details from the first profile row, taps reset, and types a new PIN twice. It
 * waits to be back on the details screen with a success toast. Finally it checks that the server
 * holds a different hash. waitUntil and profile both read main, so main must be assigned by
 * startAt before either is used.
 */
package hu.jalbenex.core.ui.profile.paymentandbilling

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payment PIN's reset from the profile's payment and billing details, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaymentPinResetTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    }

    @After
    fun stop() {
        Screens.closeAll()
        backend.stop()
    }

    /**
     * Gives each wait 120 seconds and supplies the server's recorded requests as the wait's
     * description.
     */
    private fun waitUntil(done: () -> Boolean) = Screens.waitUntil(seconds = 120, what = { "requests ${backend.requests}" }, condition = done)

    /**
     * This is the profile tab's nav controller, found by its fragment tag. The cast fails if that
     * fragment does not exist yet.
     */
    private val profile get() = (main.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment).navController

    /**
     * Types into the whole window's view tree, so the active PIN screen receives the digits.
     */
    private fun type(pin: String) = Screens.typePin(main.window.decorView, pin)

    @Test
    fun theResetButtonSetsANewPinAndSaysSo() {
        // The menu is edited before sign-in and before the profile opens, so the first profile row
        // is payment and billing.
        @Suppress("UNCHECKED_CAST") (backend.member("anna@example.com")["customer"] as MutableMap<String, Any?>)["profileMenuBlocks"] = listOf(listOf("PAYMENT_AND_BILLING"))
        Screens.goOnline()
        Screens.signIn()
        Screens.setPin("135790")
        // The hash is read after setPin, so the final comparison sees only the change made by the
        // reset.
        val pinHash = backend.member("anna@example.com")["pinHash"]
        main = Screens.startAt(R.id.actionProfile)
        Screens.tapFirstProfileRow(main) { "requests ${backend.requests}" }
        waitUntil { main.findViewById<View>(R.id.paymentDetailsResetPin)?.isShown == true }
        main.findViewById<View>(R.id.paymentDetailsResetPin).performClick()
        waitUntil { profile.currentDestination?.id == R.id.pinResetFragment }
        // The same six digits are typed twice, and the test expects that to complete the reset.
        type("246802")
        type("246802")
        // Both conditions must hold at once: the details screen is current again and the toast is
        // showing.
        waitUntil { profile.currentDestination?.id == R.id.paymentAndBillingDetailsFragment && main.findViewById<View>(R.id.toast)?.isShown == true }
        assertEquals(app.getString(R.string.pin_reset_success), Screens.find<TextView>(main.findViewById(R.id.toast))!!.text.toString())
        assertNotEquals(pinHash, backend.member("anna@example.com")["pinHash"])
    }
}
