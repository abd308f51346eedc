/*
 * Covers two entries into the middle of the home tab's pay-at-pump graph: resetting a forgotten
 * PIN from the payment's PIN input, and refusing the camera on the pump scan. start runs a new
 * BackendServer for each test, signs in and opens the app on the home tab. enterPayAtPump then
 * jumps into the graph at a chosen screen with the arguments that screen would otherwise receive
 * from the screens before it. stop closes the screens before the server goes down.
 */
package hu.jalbenex.core.ui.pap.pin.reset

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import hu.jalbenex.core.domain.model.pap.pumpselection.Pump
import hu.jalbenex.core.domain.model.pap.pumpselection.PumpStation
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A forgotten PIN on the payment's PIN input, and the camera permission of the pump QR scan, from the home tab. */
@RunWith(RobolectricTestRunner::class)
class ForgottenPinAndCameraTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
        Screens.signIn()
        // Screens.startAt is given the home tab's menu id, and the next line waits for that tab's
        // nav host.
        main = Screens.startAt(R.id.actionHome)
        Screens.waitUntil { main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") != null }
    }

    @After
    fun stop() {
        Screens.closeAll()
        backend.stop()
    }

    /**
     * The tag "bottomNavigation#0" identifies the home tab's nav host.
     */
    private val home get() = (main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment).navController

    /** Enters the pay-at-pump graph at [destination], as its earlier screens would lead there. */
    private fun enterPayAtPump(destination: Int, args: android.os.Bundle?) {
        val pap = home.graph.findNode(R.id.pap_nav_graph) as NavGraph
        val start = pap.startDestinationId
        // Moves the graph's start destination for this one navigation only. Navigating to the
        // graph lands on its start destination, and that is how the screen is reached directly.
        pap.setStartDestination(destination)
        home.navigate(R.id.pap_nav_graph, args)
        // The original start is put back at once, so later entries into the graph, such as the
        // dashboard reopening the set-up, land where they normally would.
        pap.setStartDestination(start)
        Screens.waitUntil { home.currentDestination?.id == destination }
    }

    @Test
    fun aForgottenPinIsResetFromThePinInputAndTheDashboardSaysSoAndOpensTheSetUpAgain() {
        Screens.setPin("135790")
        val pinHash = backend.member("anna@example.com")["pinHash"]
        // The bundle carries the station, pump 1 with its fuel and 1_000_000, the amount in the
        // stored units the fuelling overview expects under the "paymentBundle" argument.
        val bundle = PaymentBundle(PumpStation("st-1", "Budapest Fo utca"), Pump(1, listOf("EURODIESEL")), 1_000_000L)
        enterPayAtPump(R.id.fuelingOverviewFragment, bundleOf("paymentBundle" to bundle))
        // The payment waits until its one card has loaded, because pressing Pay before that would
        // have no card to pay with.
        Screens.waitUntil(seconds = 120) { main.findViewById<android.view.ViewGroup>(R.id.cardGroup)?.childCount == 1 }
        main.findViewById<View>(R.id.payButton).performClick()
        Screens.waitUntil(seconds = 120) { home.currentDestination?.id == R.id.pinInputFragment }
        main.findViewById<View>(R.id.pinForgotButton).performClick()
        Screens.waitUntil { home.currentDestination?.id == R.id.papPinResetFragment }
        // The new PIN is typed twice in one call, twelve digits for two six-digit entries.
        Screens.typePin(main.window.decorView, "246802246802")
        Screens.waitUntil(seconds = 120) { home.currentDestination?.id == R.id.setupFlowIntroFragment }
        // The reset returned to the dashboard, which opened the set-up again: the payment's screens are gone.
        assertEquals(listOf(R.id.actionHome, R.id.dashboardFragment, R.id.pap_nav_graph, R.id.setupFlowIntroFragment), home.currentBackStack.value.map { it.destination.id })
        // The success toast from the reset is the latest toast that was shown.
        assertEquals(app.getString(R.string.pin_reset_success), ShadowToast.getTextOfLatestToast())
        // The server's hash differs afterwards, so the reset reached the server.
        assertNotEquals(pinHash, backend.member("anna@example.com")["pinHash"])
    }

    @Test
    fun aRefusedCameraIsToldOnThePumpScan() {
        enterPayAtPump(R.id.scanPumpQrCodeFragment, null)
        // Starting the scan asks for the camera permission, which Robolectric records instead of
        // answering.
        main.findViewById<View>(R.id.scanPumpScan).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The denial is delivered by calling the activity's result callback with the recorded
        // request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The message is shown in an in-app view with id toast, not a system Toast, so the wait
        // checks that this view is visible.
        Screens.waitUntil { main.findViewById<View>(R.id.toast)?.isShown == true }
        // Screens.find is used to reach the TextView inside that toast view.
        assertEquals(app.getString(R.string.scan_pump_camera_denied), Screens.find<TextView>(main.findViewById(R.id.toast))!!.text.toString())
    }
}
