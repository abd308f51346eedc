package hu.jalbenex.core.ui.profile

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogFragment
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingScreenConfig
import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeFragment
import hu.jalbenex.core.ui.profile.quanovik.CardNumberInput
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikFragment
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the app's start: linking a plastic loyalty card and the profile editor's consent (profile tab); the location
 * grant, the fuel amount option detail and the fuel amount's quit (pay at pump of the home tab).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CardLinkingTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
        // With QUANOVIK as the only block, the first profile row is the loyalty card row that
        // openCardLinking taps.
        customer()["profileMenuBlocks"] = listOf(listOf("QUANOVIK"))
        Screens.goOnline()
        Screens.signIn()
    }

    @After
    fun stop() {
        Screens.closeAll()
        backend.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun customer() = backend.member("anna@example.com")["customer"] as MutableMap<String, Any?>

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Opens the profile tab and taps its loyalty card row, which leads to the card linking. */
    private fun openCardLinking(): Pair<MainActivity, QuanoVikFragment> {
        val main = Screens.startAt(R.id.actionProfile)
        Screens.tapFirstProfileRow(main)
        Screens.waitUntil { main.findViewById<View>(R.id.cardNumberInput) != null }
        // single() fails the test if there are no card linking fragments or more than one.
        return main to fragments(main.supportFragmentManager).filterIsInstance<QuanoVikFragment>().single()
    }

    private fun link(main: MainActivity, number: String) {
        main.findViewById<CardNumberInput>(R.id.cardNumberInput).editText!!.setText(number)
        main.findViewById<View>(R.id.linkButton).performClick()
    }

    private fun linked(main: MainActivity) {
        // The backend switches the card type to PLASTIC once a link request succeeds.
        Screens.waitUntil { customer()["loyaltyCardType"] == "PLASTIC" }
        // The card entry leaving and the profile list showing mean the app went back to the
        // profile after linking.
        Screens.waitUntil { main.findViewById<View>(R.id.cardNumberInput) == null }
        assertNotNull(main.findViewById<View>(R.id.profileRecyclerView))
    }

    @Test
    fun aTypedCardNumberLinksTheCard() {
        val (main, _) = openCardLinking()
        link(main, "7002 1234 5678 9012")
        linked(main)
        // The typed spaces are dropped: "7002 1234 5678 9012" is stored as "7002123456789012".
        assertEquals("7002123456789012", customer()["loyaltyCardNumber"])
    }

    @Test
    fun anEmptyFieldShowsTheErrorStateAndAnUnknownNumberTheError() {
        val (main, _) = openCardLinking()
        link(main, "")
        val field = main.findViewById<CardNumberInput>(R.id.cardNumberInput).editText!!
        // An empty field is caught in the app: the field is tinted core_error and no loyalty-card
        // request reaches the backend.
        assertEquals(app.getColor(R.color.core_error), field.backgroundTintList!!.defaultColor)
        assertEquals(false, backend.requests.any { it.endsWith("loyalty-card") })
        // This number does go to the backend, which refuses it; the error toast then shows and the
        // field's error tint is cleared.
        link(main, "1234 5678")
        val error = main.findViewById<View>(R.id.errorToast)
        Screens.waitUntil { error.isShown }
        assertEquals(app.getString(R.string.format_card_validation_error_header), error.findViewById<TextView>(R.id.toast_title).text.toString())
        assertEquals(null, field.backgroundTintList)
        // A refused number leaves the card type as it was, DIGITAL.
        assertEquals("DIGITAL", customer()["loyaltyCardType"])
        // Its retry takes the member back to entering a number.
        error.findViewById<View>(R.id.toast_text).performClick()
        // A tap on the toast's text hides the toast again.
        Screens.waitUntil { !error.isShown }
    }

    @Test
    fun aScannedCardIsLinked() {
        val (main, screen) = openCardLinking()
        // The scanner's callback is called directly with a CODE_128 result, so no camera is
        // involved.
        screen.barcodeCallback.barcodeResult(BarcodeResult(Result("7002987654321098", null, null, BarcodeFormat.CODE_128), null))
        linked(main)
        assertEquals("7002987654321098", customer()["loyaltyCardNumber"])
        // Exactly one plastic_card_linked event must be logged, with mode "photo" for a scanned
        // card.
        assertEquals("photo", app.component().analyticsManager.log.single { it.name == "plastic_card_linked" }.params["mode"].toString())
    }

    /** Starts the app on the home tab and enters pay at the pump at its pump QR scan. */
    private fun openScan(): Pair<MainActivity, NavHostFragment> {
        // Not through Screens: closed on its first tab, the main screen trips NavHostFragment.onDestroyView.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The main screen is started from the intent the splash screen started, as on a real
        // launch.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val host = main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        (host.navController.graph.findNode(R.id.pap_nav_graph) as NavGraph).setStartDestination(R.id.scanPumpQrCodeFragment)
        host.navController.navigate(R.id.pap_nav_graph)
        Screens.waitUntil { host.childFragmentManager.primaryNavigationFragment is ScanPumpQrCodeFragment }
        return main to host
    }

    /** Scans pump 2 of Budapest Fo utca and picks its first pump, which leads to the fuel amount. */
    private fun openFuelAmount(): Pair<MainActivity, NavHostFragment> {
        val (main, host) = openScan()
        (host.childFragmentManager.primaryNavigationFragment as ScanPumpQrCodeFragment).onQrCodeScanned("app://pump/v1/st-1/2")
        // A missing pumps view counts as 0, so the wait continues until the scanned station's
        // pumps are listed.
        Screens.waitUntil { main.findViewById<LinearLayout>(R.id.pumps)?.childCount ?: 0 > 0 }
        // The first listed pump is picked, which opens the fuel amount screen.
        main.findViewById<LinearLayout>(R.id.pumps).getChildAt(0).performClick()
        Screens.waitUntil { main.findViewById<View>(R.id.fuelAmountInfo) != null }
        return main to host
    }

    @Test
    fun theFuelAmountOpensTheDetailOfFuelingForAnAmount() {
        val (main, host) = openFuelAmount()
        main.findViewById<View>(R.id.fuelAmountInfo).performClick()
        Screens.waitUntil { main.findViewById<View>(R.id.fuelAmountOptionDetailText) != null }
        // The detail screen shows the text for fueling by a given amount.
        assertEquals(app.getString(R.string.fuel_amount_option_detail_given_amount_text), main.findViewById<TextView>(R.id.fuelAmountOptionDetailText).text.toString())
        main.findViewById<View>(R.id.fuelAmountOptionDetailClose).performClick()
        // Closing the detail returns to the fuel amount screen.
        Screens.waitUntil { host.navController.currentDestination?.id == R.id.selectFuelAmountFragment }
    }

    @Test
    fun theFuelAmountsCloseAsksAndQuitsPayAtPump() {
        val (_, host) = openFuelAmount()
        // The primary navigation fragment here is the fuel amount screen that openFuelAmount
        // reached.
        val fuelAmount = host.childFragmentManager.primaryNavigationFragment!!
        fuelAmount.requireView().findViewById<View>(R.id.closeButton).performClick()
        Screens.waitUntil { host.navController.currentDestination?.id == R.id.quitFuelingFragment }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<QuitFuelingDialogFragment>().single()
        // A quit from the fuel amount screen uses the before-payment dialog configuration.
        assertEquals(QuitFuelingScreenConfig.BEFORE_PAYMENT, dialog.data.config)
        // The dialog carries station st-1 and pump number 1, the first pump picked, although the
        // scanned address ends in 2.
        assertEquals("st-1" to 1, dialog.data.stationId to dialog.data.pumpNumber)
        dialog.requireView().findViewById<View>(R.id.quitFuelingQuit).performClick()
        // Quitting leaves pay at the pump and lands on the dashboard.
        Screens.waitUntil { host.navController.currentDestination?.id == R.id.dashboardFragment }
    }

    @Test
    fun aGrantedLocationAsksForTheBackgroundLocationToo() {
        val (main, host) = openScan()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.checkLocation).performClick()
        Screens.waitUntil { host.navController.currentDestination?.id == R.id.locationServicesFragment }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.allowLocation).performClick()
        // The app asks for fine location first and background location after it, one permission
        // per request.
        for (permission in listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // The last request must hold only the expected permission, and it is answered as
            // granted.
            val request = shadowOf(main).lastRequestedPermission
            assertEquals(listOf(permission), request.requestedPermissions.toList())
            shadowOf(app).grantPermissions(permission)
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            // Idling the main looper lets the app handle the grant and make its next request
            // before the loop checks it.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Once both permissions are granted, navigation ends on the check location screen.
        assertEquals(R.id.checkLocationFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun theProfileEditorsConsentIsSaved() {
        val main = Screens.startAt(R.id.actionProfile)
        Screens.waitUntil { main.findViewById<View>(R.id.editProfile) != null }
        main.findViewById<View>(R.id.editProfile).performClick()
        Screens.waitUntil { main.findViewById<View>(R.id.profileEditConsents) != null }
        main.findViewById<View>(R.id.profileEditConsents).performClick()
        // The wait lasts until the consent loaded from the backend shows as checked, so unchecking
        // it below is a real change.
        Screens.waitUntil { main.findViewById<CheckBox>(R.id.consentCheckbox)?.isChecked == true }
        main.findViewById<CheckBox>(R.id.consentCheckbox).isChecked = false
        main.findViewById<View>(R.id.consentSave).performClick()
        // Saving returns to the profile editor, which shows the consents row again.
        Screens.waitUntil { main.findViewById<View>(R.id.profileEditConsents) != null }
        // The one consent sent replaces its own kind only.
        assertEquals(listOf(mapOf("type" to "PARTNER_OFFERS_CONSENT", "value" to false), mapOf("type" to "PERSONAL_OFFERS_CONSENT", "value" to false)), customer()["consents"])
    }
}
