/*
 * Drives the home tab's handlers through the Screens helpers. Before each test the local server
 * starts on the base_url port, Screens signs in and goes online. After each test Screens closes
 * everything and only then is the server stopped. openHome starts the main screen at the home
 * action, keeps it in `main` and waits for dashboard data. Tests edit the server's member map to
 * shape the next responses, toggle the main screen's internet live data, and answer its
 * notification permission request by calling onRequestPermissionsResult.
 */
package hu.jalbenex.core.ui.dashboard

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.android.material.textfield.TextInputEditText
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import navhost.NavControllerProvider

/** The home tab's handlers, from the app's start with a stored session. */
@RunWith(RobolectricTestRunner::class)
class HomeHandlersTest {

    private lateinit var server: BackendServer
    /**
     * Set only by openHome; answerNotificationRequest and the online test read it, so openHome
     * must run first.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        val port = Uri.parse(ApplicationProvider.getApplicationContext<CoreApplication>().getString(R.string.base_url)).port
        server = BackendServer(port = port).start()
        Screens.signIn()
        Screens.goOnline()
    }

    @After
    fun stop() = Screens.closeAll().also { server.stop() }

    /** The home tab, once it shows the member's data. */
    private fun openHome(): DashboardFragment {
        main = Screens.startAt(R.id.actionHome)
        val home = (main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as DashboardFragment
        return home.also { Screens.waitUntil { it.viewModel.dashboardData != null } }
    }

    @Test
    fun everyFifteenthTapOnTheNameAsksForAPasswordThatOpensNothingUnset() {
        val name = openHome().requireView().findViewById<View>(R.id.dashboardMemberName)
        // Fourteen taps show no dialog at all; the fifteenth opens the password prompt.
        repeat(14) { name.performClick() }
        assertNull(ShadowDialog.getLatestDialog())
        name.performClick()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotNull(Screens.waitFor(prompt.window!!.decorView, "Password?"))
        Screens.find<TextInputEditText>(prompt.window!!.decorView)!!.setText("guess")
        // A wrong password closes the prompt without opening anything else, so the latest dialog
        // is still the prompt.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.waitUntil { !prompt.isShowing }
        assertEquals(prompt, ShadowDialog.getLatestDialog())
    }

    @Test
    fun backOnlineTheDashboardIsLoadedAgainFromTheBackendAndDrawn() {
        val home = openHome()
        @Suppress("UNCHECKED_CAST")
        val tier = (server.member("anna@example.com")["loyalty"] as Map<String, Any?>)["tier"] as MutableMap<String, Any?>
        tier["securityPoints"] = 2000
        // Going offline first makes the true value a return to connectivity. That return is what
        // reloads the dashboard, checked below against both the stored loyalty data and the drawn
        // text.
        main.internetAvailableLiveData.value = false
        main.internetAvailableLiveData.value = true
        Screens.waitUntil { Screens.component.persistentDataSource.loyaltyData?.tier?.securityPoints == 2000 }
        assertNotNull(Screens.waitFor(home.requireView(), "2000 points"))
        // The reload must leave the main screen running.
        assertFalse(main.isFinishing)
    }

    private fun destination(home: DashboardFragment) = NavControllerProvider.getNavController(home).currentDestination?.id

    @Test
    fun theOngoingFuelingsBannerOpensItsSummary() {
        // The ongoing fueling is set before the home tab opens, so the first load already returns
        // it. The banner's text is built from the station name and pump number.
        server.member("anna@example.com")["ongoingFueling"] = mapOf("fuelingId" to "f-1", "stationName" to "Main Street", "pumpNumber" to 3, "state" to "STARTED")
        val home = openHome()
        Screens.waitFor(home.requireView(), "Fueling in progress at Main Street, pump 3. Tap to follow it.")!!.performClick()
        Screens.waitUntil { destination(home) == R.id.summaryFragment }
    }

    /** Opens the home tab with notifications off, which asks for the notification permission. */
    private fun openHomeWithNotificationsOff(): DashboardFragment {
        val app = ApplicationProvider.getApplicationContext<CoreApplication>()
        // With notifications disabled on the notification manager, opening the home tab makes the
        // main screen ask for POST_NOTIFICATIONS.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        return openHome()
    }

    /** Answers the main screen's notification permission request with [result]. */
    private fun answerNotificationRequest(result: Int) {
        val request = shadowOf(main).lastRequestedPermission
        // The request must ask for POST_NOTIFICATIONS alone, and its own request code is passed
        // back with the answer.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun aGrantedNotificationPermissionIsConfirmed() {
        val home = openHomeWithNotificationsOff()
        answerNotificationRequest(PackageManager.PERMISSION_GRANTED)
        // A grant leads the home tab's navigation to the notification confirmation dialog.
        Screens.waitUntil { destination(home) == R.id.notificationConfirmationDialog }
    }

    @Test
    fun aDeniedNotificationPermissionReloadsTheOngoingFueling() {
        val home = openHomeWithNotificationsOff()
        // Waiting for the first load to finish ensures the fueling added next can only be seen
        // through the reload that the denial triggers. The tab stays on the dashboard.
        Screens.waitUntil { !home.viewModel.isRefreshing }
        server.member("anna@example.com")["ongoingFueling"] = mapOf("fuelingId" to "f-2", "stationName" to "Harbour", "pumpNumber" to 1, "state" to "STARTED")
        answerNotificationRequest(PackageManager.PERMISSION_DENIED)
        assertNotNull(Screens.waitFor(home.requireView(), "Fueling in progress at Harbour, pump 1. Tap to follow it."))
        assertEquals(R.id.dashboardFragment, destination(home))
    }
}
