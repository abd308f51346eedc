/*
 * Exercises the pay-at-pump steps from the pump QR scan onwards: the station's pumps, the fuel
 * amount choice, the favourite amount, the location check and its permission. openScan launches
 * the app signed in and points the home tab's pay-at-pump graph at the scan screen. openFuelAmount
 * builds on openScan by scanning a pump code and picking the first pump. The helpers screen,
 * click, text and texts always act on the home tab's current primary fragment, so they follow each
 * navigation without holding a reference to a screen. A local BackendServer on the base URL's port
 * answers the app's requests and is stopped after each test.
 */
package hu.jalbenex.core.ui.pap

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.persistence.PersistentDataSource
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.ui.pap.overview.FuelingOverviewFragment
import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeFragment
import hu.jalbenex.core.ui.pap.selectfuelamount.SelectFuelAmountFragment
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Pay at the pump's location and pump steps, from the home tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PumpLocationTest {

    /**
     * The application context under test, used for resources, the launch intent, permissions and
     * the location service.
     */
    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private val server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    private lateinit var activity: MainActivity
    /**
     * The home tab's nav host, kept so that screen() and the destination assertions can read its
     * navigation state.
     */
    private lateinit var host: NavHostFragment

    @After
    fun stop() = server.stop()

    /** Starts the app signed in and opens the pump QR scan of the home tab's pay-at-pump graph. */
    private fun openScan(): ScanPumpQrCodeFragment {
        Screens.signIn()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The tag "bottomNavigation#0" identifies the home tab's host fragment.
        host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        // Until the set-up intro that leads here is in the build, the graph starts at the scan.
        (host.navController.graph.findNode(R.id.pap_nav_graph) as NavGraph).setStartDestination(R.id.scanPumpQrCodeFragment)
        host.navController.navigate(R.id.pap_nav_graph)
        // Lets the navigation's posted fragment transaction run, so screen() returns the scan
        // fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return screen()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> screen(): T = host.childFragmentManager.primaryNavigationFragment as T

    private fun click(id: Int) {
        // Looks the view up in the current screen rather than the whole activity, so an id that
        // also exists in another tab is not found by mistake.
        screen<Fragment>().requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads a TextView's text from the current screen. requireView throws if the screen has no
     * view yet.
     */
    private fun text(id: Int) = screen<Fragment>().requireView().findViewById<TextView>(id).text.toString()

    private fun fix(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // The fix carries the current time, so it counts as fresh rather than stale.
            time = System.currentTimeMillis()
        }
        // Delivers the fix through the shadow LocationManager to listeners already registered. For
        // that reason the tests call it only after the location check has started.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
    }

    /** Scans a pump code of Budapest Fo utca, picks pump 1 and waits for the offered fuel amounts. */
    private fun openFuelAmount(): SelectFuelAmountFragment {
        openScan().onQrCodeScanned("app://pump/v1/st-1/2")
        // Kotlin's elvis binds tighter than ">", so a missing view counts as zero children and the
        // wait simply continues instead of failing.
        Screens.waitUntil { screen<Fragment>().view?.findViewById<LinearLayout>(R.id.pumps)?.childCount ?: 0 > 0 }
        // Index 0 is the first pump row, which the title assertion below shows as pump 1.
        click(R.id.pumps, 0)
        Screens.waitUntil { screen<Fragment>().view?.findViewById<LinearLayout>(R.id.fuelAmounts)?.childCount ?: 0 > 0 }
        return screen()
    }

    private fun click(list: Int, index: Int) {
        screen<Fragment>().requireView().findViewById<LinearLayout>(list).getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads every row's label in order. A row that is not itself a TextView would make the cast
     * throw.
     */
    private fun texts(list: Int) = screen<Fragment>().requireView().findViewById<LinearLayout>(list)
        .let { l -> (0 until l.childCount).map { (l.getChildAt(it) as TextView).text.toString() } }

    @Test
    fun aChosenFuelAmountGoesOnToTheFuelingOverview() {
        openFuelAmount()
        // The title joins the station's name and the chosen pump's number.
        assertEquals("Budapest Fo utca, pump 1", text(R.id.selectFuelAmountTitle))
        // Row 1 is the second offered amount, which the bundle below records as 1_000_000.
        click(R.id.fuelAmounts, 1)
        click(R.id.continueButton)
        // Its cards and billing addresses loaded, so no call is left running when the test ends
        Screens.waitUntil { (screen<Fragment>() as? FuelingOverviewFragment)?.takeIf { it.view != null }?.run { binding.cardGroup.childCount > 0 && viewModel.billingAddressResponse != null } == true }
        val bundle = screen<FuelingOverviewFragment>().navArgs.paymentBundle
        // Amounts are kept at one hundred units per forint: 1_000_000 appears as "10000 Ft". The
        // starred text is the variant the payment bundle carries.
        assertEquals(1_000_000L to "10000 Ft*", bundle.selectedAmount to bundle.selectedAmountStarred)
        // The analytics event reports the price in the same stored units, not in forints.
        assertEquals(1_000_000L, Screens.component.analyticsManager.log.last { it.name == "pap_fueling_method_selected" }.params["price"])
    }

    @Test
    fun theFavouriteFuelAmountIsOfferedFirst() {
        // A favourite saved before the screen opens is read when the screen builds its list.
        Screens.component.persistentDataSource.favouriteAmount = 1_234_500L
        openFuelAmount()
        // The favourite 1_234_500 becomes "★ 12345 Ft" ahead of the three fixed amounts, which
        // keep their own order.
        assertEquals(listOf("★ 12345 Ft", "5000 Ft", "10000 Ft", "20000 Ft"), texts(R.id.fuelAmounts))
    }

    @Test
    fun aTypedAmountSavedAsTheFavouriteIsOfferedFirst() {
        // The typed text is in forints, and saving it stores 12345 × 100 = 1_234_500.
        openFuelAmount().amountInput.setText("12345")
        click(R.id.favouriteAmountButton)
        assertEquals(listOf("★ 12345 Ft", "5000 Ft", "10000 Ft", "20000 Ft"), texts(R.id.fuelAmounts))
        assertEquals(1_234_500L, Screens.component.persistentDataSource.favouriteAmount)
        // The next start reads the saved amount back
        val restarted = with(Screens.component) { PersistentDataSource(moshi, secureStorage, analyticsManager) }
        assertEquals(1_234_500L, restarted.favouriteAmount)
    }

    @Test
    fun theBorderlessButtonsLabelsShowOnTheBackground() {
        openFuelAmount()
        // The window background is expected to be a plain ColorDrawable, otherwise the cast
        // throws.
        val background = (activity.window.decorView.background as ColorDrawable).color
        for (id in listOf(R.id.fuelAmountInfo, R.id.closeButton)) {
            val label = screen<Fragment>().requireView().findViewById<TextView>(id).currentTextColor
            // calculateContrast returns a ratio from 1 for equal colours up to 21 for black on
            // white. Each label must reach at least 3 against the window background.
            assertTrue(ColorUtils.calculateContrast(label, background) >= 3.0)
        }
    }

    @Test
    fun withoutAFuelAmountThePaymentDoesNotStart() {
        val fragment = openFuelAmount()
        click(R.id.continueButton)
        // With no amount chosen, Continue leaves the screen where it is.
        assertEquals(R.id.selectFuelAmountFragment, host.navController.currentDestination!!.id)
        // The fragment's payment bundle still holds no amount, so nothing was committed.
        assertEquals(null, fragment.paymentBundle.selectedAmount)
    }

    @Test
    fun aRefusedLocationLeavesPayAtPump() {
        openScan()
        // Without the location permission, the check first opens the location-services screen.
        click(R.id.checkLocation)
        assertEquals(R.id.locationServicesFragment, host.navController.currentDestination!!.id)
        click(R.id.allowLocation)
        // Robolectric records the permission request instead of answering it, so the test reads
        // the request back.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // The denial is delivered by calling the activity's result callback by hand with the
        // recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // A refusal leaves the pay-at-pump graph and returns to the dashboard.
        assertEquals(R.id.dashboardFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun theLocationCheckFindsTheStationAndItsPumps() {
        // Granting the permission up front lets the check go straight to waiting for a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openScan()
        click(R.id.checkLocation)
        // This position is answered by the backend with a single nearby station, as the title
        // check below shows.
        fix(47.4980, 19.0403)
        // The station's row (DelegatedActionLambda kind 2): a tap ticks it and picks a pump there.
        Screens.waitUntil { screen<Fragment>().view?.findViewById<TextView>(R.id.tvCheckLocationTitle) != null }
        assertEquals("Budapest Fo utca", text(R.id.tvCheckLocationTitle))
        click(R.id.checkLocationRow)
        // Tapping the station's row moves to pump selection.
        assertEquals(R.id.pumpSelectionFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun withoutAGpsFixTheCheckGivesUpAndTheScanSaysWhy() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openScan()
        click(R.id.checkLocation)
        // No fix is simulated, and the looper runs eleven seconds of delayed work, long enough for
        // the check's wait to run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // After giving up, the check returns to the scan screen.
        assertEquals(R.id.scanPumpQrCodeFragment, host.navController.currentDestination!!.id)
        assertEquals(app.getString(R.string.scan_pump_bad_gps_signal), text(R.id.scanMessage))
    }

    @Test
    fun aScannedPumpCodeListsTheStationsPumps() {
        // The QR handler is called directly, which bypasses the camera.
        openScan().onQrCodeScanned("app://pump/v1/st-1/2")
        shadowOf(Looper.getMainLooper()).idle()
        Screens.waitUntil { screen<Fragment>().requireView().findViewById<LinearLayout>(R.id.pumps).childCount > 0 }
        // Each pump row reads "Pump <number>: <fuels>", listed in the backend's order.
        assertEquals(listOf("Pump 1: EURODIESEL", "Pump 2: EUROSUPER_95"), texts(R.id.pumps))
    }
}
