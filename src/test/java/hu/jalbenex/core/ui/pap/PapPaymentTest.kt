/*
 * Tests pay at the pump from the fueling overview onward, against a BackendServer on the base_url
 * port, as Anna signed in on the home tab. enterPayAtPump sets the start destination of the nested
 * pay-at-pump graph and navigates into it, so a test lands directly on the overview or the summary
 * with the arguments the earlier screens would pass. Server state is read and edited through anna,
 * the flags on server and its request log. waitUntil passes a message of requests, fragments and
 * the latest toast to Screens.waitUntil.
 */
package hu.jalbenex.core.ui.pap

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.adyen.checkout.card.CardView
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import hu.jalbenex.core.domain.model.pap.pumpselection.Pump
import hu.jalbenex.core.domain.model.pap.pumpselection.PumpStation
import hu.jalbenex.core.ui.pap.overview.FuelingOverviewFragment
import hu.jalbenex.core.ui.rewards.Screens
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Pay at the pump from the fueling overview on: payment, fueling summary, errors and quitting, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PapPaymentTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    /**
     * Started as a field, so it is running before start(). JUnit builds a new test instance per
     * test, so each test gets a new server, stopped in stop().
     */
    private val server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    private lateinit var main: MainActivity
    /**
     * A getter, so every use reads the server's current record for Anna.
     */
    private val anna get() = server.member("anna@example.com")

    @After
    fun stop() = server.stop()

    /**
     * The message lambda is built inside runCatching because the host fragment may not exist yet;
     * the step and 180 are handed on to Screens.waitUntil unchanged.
     */
    private fun waitUntil(step: Duration = Duration.ZERO, done: () -> Boolean) = Screens.waitUntil(step, 180, { "requests ${server.requests}, screens ${runCatching { host().childFragmentManager.fragments }.getOrNull()}, toast ${ShadowToast.getTextOfLatestToast()}" }, done)

    /** Signs Anna in and starts the app with her session, on the home tab, online (no offline alert over the forms). */
    @Before
    fun start() {
        Screens.goOnline()
        Screens.signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        waitUntil { main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") != null }
    }

    private fun host() = main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment

    private val home get() = host().navController

    private fun screen() = host().childFragmentManager.fragments.last()

    private fun text(id: Int) = main.findViewById<TextView>(id)?.text?.toString()

    /** Enters the pay-at-pump graph at [destination], as its earlier screens would lead there. */
    private fun enterPayAtPump(destination: Int, args: Bundle?) {
        (home.graph.findNode(R.id.pap_nav_graph) as NavGraph).setStartDestination(destination)
        home.navigate(R.id.pap_nav_graph, args)
    }

    /** Opens the overview for 10 000 Ft at pump 1 of Budapest Fo utca, as the fuel amount screen does, and waits for Anna's card. */
    private fun openOverview(): NavController {
        val bundle = PaymentBundle(PumpStation("st-1", "Budapest Fo utca"), Pump(1, listOf("EURODIESEL")), 1_000_000L)
        enterPayAtPump(R.id.fuelingOverviewFragment, bundleOf("paymentBundle" to bundle))
        // Waits until the card group holds exactly one card, Anna's.
        waitUntil { (screen() as? FuelingOverviewFragment)?.binding?.cardGroup?.childCount == 1 }
        return home
    }

    /** Answers the overview's PIN request with an authorisation code, as the PIN input screen does. */
    private fun authorise(nav: NavController) {
        // Writes the code into the overview's own back stack entry, which is where the PIN
        // screen's result would arrive.
        nav.getBackStackEntry(R.id.fuelingOverviewFragment).savedStateHandle[FuelingOverviewFragment.KEY_PAYMENT_AUTHORIZATION_CODE] = "auth-code"
    }

    /** Gives Anna the payment PIN [pin], as the PIN set-up does, opens the overview and asks to pay, which opens the PIN input. */
    private fun payWithPin(pin: String): NavController {
        Screens.setPin(pin)
        val nav = openOverview()
        main.findViewById<View>(R.id.payButton).performClick()
        waitUntil { nav.currentDestination?.id == R.id.pinInputFragment }
        return nav
    }

    private fun type(pin: String) = Screens.typePin(screen().requireView(), pin)

    @Test
    fun theRightPinAuthorisesThePaymentAndTheBottomBarShowsAgainOnceThePinScreenIsLeft() {
        val nav = payWithPin("135790")
        // The bottom bar is hidden while the PIN screen shows.
        assertEquals(View.GONE, main.vb.bottomBar.visibility)
        type("135790")
        waitUntil { nav.currentDestination?.id == R.id.paymentAuthFailedDialog }
        assertEquals(1, server.requests.count { it.endsWith("/pin/check") })
        assertEquals(View.VISIBLE, main.vb.bottomBar.visibility)
    }

    @Test
    fun aWrongPinIsRefusedAndCanBeTypedAgain() {
        val nav = payWithPin("135790")
        type("246802")
        waitUntil { text(R.id.pinErrorText) == app.getString(R.string.pin_code_wrong) }
        assertEquals(R.id.pinInputFragment, nav.currentDestination?.id)
    }

    @Test
    fun threeWrongPinsBlockThePinSoTheRightOneIsThenRefused() {
        val nav = payWithPin("135790")
        fun blocked() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.pin_code_blocked) }
        repeat(3) { n ->
            type("246802")
            // Round n waits for its own check request, n + 1 in all, and then for the input to be
            // enabled again or, after the third wrong PIN, for the blocked dialog.
            waitUntil { server.requests.count { it.endsWith("/pin/check") } == n + 1 && (main.findViewById<View>(R.id.pinInputView).isEnabled || blocked() != null) }
        }
        // The blocked dialog's negative button returns to the overview.
        blocked()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { nav.currentDestination?.id == R.id.fuelingOverviewFragment }
        main.findViewById<View>(R.id.payButton).performClick()
        waitUntil { nav.currentDestination?.id == R.id.pinInputFragment }
        type("135790")
        // Once blocked, even the right PIN gets the blocked dialog again.
        waitUntil { blocked() != null }
        blocked()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { nav.currentDestination?.id == R.id.dashboardFragment }
        // Its positive button leaves for the dashboard, and no payment was ever posted.
        assertEquals(0, server.requests.count { it.startsWith("POST") && "/payments" in it })
    }

    @Test
    fun anotherBillingAddressPickedForThePaymentShowsOnTheOverview() {
        // Two addresses with the first one selected; after this, the picker shows three rows.
        anna["billingAddresses"] = mutableListOf<Any?>(
            mutableMapOf("id" to "a-1", "name" to "Anna Home", "city" to "Budapest", "isSelected" to true),
            mutableMapOf("id" to "a-2", "name" to "Anna Office", "city" to "Szeged", "isSelected" to false),
        )
        val nav = openOverview()
        waitUntil { text(R.id.nameTextView) == "Anna Home" }
        main.findViewById<View>(R.id.changeBillingAddress).performClick()
        waitUntil { (screen().view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.billingAddressRecyclerView)?.childCount ?: 0) == 3 }
        // Row 1 is Anna Office, which the overview then shows.
        screen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.billingAddressRecyclerView).getChildAt(1).performClick()
        waitUntil { nav.currentDestination?.id == R.id.fuelingOverviewFragment && text(R.id.nameTextView) == "Anna Office" }
    }

    @Test
    fun aCardAddedOnTheOverviewIsOfferedWithTheOthers() {
        openOverview()
        server.paymentProviderAuthorises = true
        main.findViewById<View>(R.id.addCard).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val entry = ShadowDialog.getLatestDialog().findViewById<CardView>(R.id.addCardEntry)
        entry.cardNumberInput.setText("4000 0200 0000 0000")
        entry.expiryDateInput.setText("01/40")
        entry.securityCodeInput.setText("737")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addCardSubmit).performClick()
        val cards = (screen() as FuelingOverviewFragment).binding.cardGroup
        waitUntil { cards.childCount == 2 }
        // The new card is the second child, labelled with its brand and last four digits through
        // the fueling_overview_card string.
        assertEquals(app.getString(R.string.fueling_overview_card, "visa", "0000"), (cards.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun aBillingAddressAddedOnThePickerIsPickedForThePayment() {
        val nav = openOverview()
        main.findViewById<View>(R.id.changeBillingAddress).performClick()
        waitUntil { screen().view?.let { Screens.find(it, app.getString(R.string.add_billing_address)) } != null }
        Screens.find(screen().requireView(), app.getString(R.string.add_billing_address))!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.billingAddressName).setText("Anna Garage")
        form.findViewById<View>(R.id.billingAddressSave).performClick()
        // The saved address comes back already selected in the picker. The row, which is the radio
        // button's parent, is then clicked to pick it for the payment.
        waitUntil { screen().view?.findViewById<RadioButton>(R.id.billingAddressSelected)?.isChecked == true }
        assertEquals("Anna Garage", screen().requireView().findViewById<TextView>(R.id.billingAddressName).text.toString())
        (screen().requireView().findViewById<View>(R.id.billingAddressSelected).parent as View).performClick()
        waitUntil { nav.currentDestination?.id == R.id.fuelingOverviewFragment && text(R.id.nameTextView) == "Anna Garage" }
    }

    @Test
    fun aPaymentRefusedByTheProviderShowsTheAuthorisationFailedScreen() {
        val nav = openOverview()
        // Anna's stored card, a visa ending in 1111.
        assertEquals("visa •••• 1111", (main.findViewById<android.widget.RadioGroup>(R.id.cardGroup).getChildAt(0) as TextView).text.toString())
        authorise(nav)
        waitUntil { nav.currentDestination?.id == R.id.paymentAuthFailedDialog }
        assertEquals(app.getString(R.string.pap_payment_auth_failed), text(R.id.papErrorText))
        // A refused payment leaves no ongoing fueling on the server.
        assertEquals(null, anna["ongoingFueling"])
    }

    @Test
    fun anAuthorisedPaymentRunsTheFuelingAndTheSummaryShowsTheTransaction() {
        server.paymentProviderAuthorises = true
        val nav = openOverview()
        authorise(nav)
        waitUntil { nav.currentDestination?.id == R.id.fuelingInfoFragment }
        main.findViewById<View>(R.id.fuelingInfoContinue).performClick()
        // Polls with a 2 s step, giving the server's fueling time to finish.
        waitUntil(Duration.ofSeconds(2)) { text(R.id.summaryTitle) == app.getString(R.string.pap_summary_finished) }
        // The summary shows the station and pump, the litres of each fuel and the 10000 Ft that
        // the 1 000 000 bundle amount stands for.
        assertEquals("Budapest Fo utca, pump 1\nEURODIESEL: 16.34 l\n10000 Ft", text(R.id.detailsText))
        assertEquals("FINISHED", (anna["ongoingFueling"] as Map<*, *>)["state"])
    }

    @Test
    fun quittingFromTheOverviewLeavesPayAtPump() {
        val nav = openOverview()
        main.findViewById<View>(R.id.closeButton).performClick()
        waitUntil { nav.currentDestination?.id == R.id.quitFuelingFragment }
        val dialog = (screen() as androidx.fragment.app.DialogFragment).dialog!!
        dialog.findViewById<View>(R.id.quitFuelingQuit).performClick()
        // Quitting returns to the home graph's start destination.
        waitUntil { nav.currentDestination?.id == nav.graph.startDestinationId }
    }

    @Test
    fun aFuelingLostWhilePollingShowsThePollingErrorScreen() {
        // Seeds a STARTED fueling for Anna, so entering at the summary begins polling the state of
        // f-1.
        anna["ongoingFueling"] = mutableMapOf<String, Any?>("fuelingId" to "f-1", "stationName" to "Budapest Fo utca", "pumpNumber" to 1.0, "state" to "STARTED")
        enterPayAtPump(R.id.summaryFragment, null)
        waitUntil { server.requests.any { it.endsWith("/f-1/state") } }
        // With the fueling removed, the next polls find none, which leads to the polling error
        // screen.
        anna.remove("ongoingFueling")
        waitUntil(Duration.ofSeconds(2)) { home.currentDestination?.id == R.id.papPollingErrorFragment }
        assertEquals(app.getString(R.string.pap_polling_error), text(R.id.papErrorText))
    }
}
