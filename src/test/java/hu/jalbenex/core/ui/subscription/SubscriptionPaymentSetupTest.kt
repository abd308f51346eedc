/*
 * Starts the app online and signed in, with the customer record loaded. It goes from the profile
 * tab to a subscription's detail and checks the payment card text and where the set-up payment
 * button leads. openDetail puts the chosen instance on the server's record before startAt, so the
 * app loads it. It returns the activity and the profile tab's NavController so tests can follow
 * destinations. Clicks go through tap, which moves the clock a second ahead first, and PIN digits
 * go through Screens.typePin.
 */
package hu.jalbenex.core.ui.subscription

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper
import hu.jalbenex.core.ui.rewards.Screens
import hu.jalbenex.core.ui.rewards.Screens.waitUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** The subscription detail's card and set-up payment button, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SubscriptionPaymentSetupTest {

    /**
     * An empty compose rule lets the tests query Compose nodes in activities they start
     * themselves, which the card text check needs.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        // The server listens on the port of the app's base_url string, so the app's calls reach
        // it.
        backend = BackendServer(port = Uri.parse(Screens.component.application.getString(R.string.base_url)).port).start()
        Screens.goOnline()
        // signInWithCustomer also loads the customer record after storing the token.
        Screens.signInWithCustomer()
    }

    @After
    fun close() {
        // Both steps sit in one @After method, so the activities close before the server stops.
        Screens.closeAll()
        backend.stop()
    }

    private fun tap(view: View) {
        // The clock moves one second before each click, past the short spans in which controls
        // ignore taps. idle then runs what the click posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the detail of Anna's subscription, whose instance is [instance], from the profile's subscriptions. */
    private fun openDetail(instance: Map<String, Any?>): Pair<MainActivity, NavController> {
        @Suppress("UNCHECKED_CAST")
        val subscriptions = (backend.member("anna@example.com")["loyalty"] as Map<String, Any?>)["subscriptions"] as List<MutableMap<String, Any?>>
        // The instance replaces whatever the first subscription in the record held, and this must
        // happen before the app starts and loads it.
        subscriptions[0]["subscriptionInstance"] = instance
        // This is set before the app starts, so the subscriptions screen opens without its
        // first-display case.
        Screens.component.persistentDataSource.isSubscriptionOnboardingFirstDisplay = false
        val main = Screens.startAt(R.id.actionProfile)
        // The profile tab's host is found by its graph id, which equals the tab item id
        // R.id.actionProfile.
        waitUntil { main.supportFragmentManager.fragments.any { it is NavHostFragment && it.navController.graph.id == R.id.actionProfile } }
        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.navController.graph.id == R.id.actionProfile }.navController
        waitUntil { nav.currentDestination?.id == R.id.profileFragment }
        // The test navigates straight to the subscriptions list instead of tapping a profile row.
        nav.navigate(R.id.action_profileFragment_to_subscriptions)
        waitUntil { main.findViewById<View>(R.id.contractDetailsButton) != null }
        tap(main.findViewById(R.id.contractDetailsButton))
        waitUntil { main.findViewById<View>(R.id.subscriptionDetailSetupPayment) != null }
        return main to nav
    }

    @Test
    fun theDetailShowsTheCardAsTheCardListDoes() {
        // With paymentMethodId card-1, the card text ending in 1111 is expected as Compose
        // content. That is why the rule's node lookup is used instead of a view search.
        openDetail(mutableMapOf("id" to "si-1", "status" to "ACTIVE", "paymentMethodId" to "card-1"))
        waitUntil { compose.onAllNodesWithText("Paid with card •••• 1111").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aMemberWithoutAPinCreatesOneAndIsBackOnTheSubscription() {
        val (main, nav) = openDetail(mutableMapOf("id" to "si-1", "status" to "ACTIVE"))
        tap(main.findViewById(R.id.subscriptionDetailSetupPayment))
        waitUntil { nav.currentDestination?.id == R.id.pinCreateFragment }
        // The same six digits go in twice before the flow is expected at setupCompletedFragment.
        // typePin idles 700 ms before each key, past the pad's 600 ms guard.
        Screens.typePin(main.window.decorView, "123456")
        Screens.typePin(main.window.decorView, "123456")
        waitUntil { nav.currentDestination?.id == R.id.setupCompletedFragment }
        // A pinHash on the server's member record shows that the new PIN reached the backend.
        assertNotNull(backend.member("anna@example.com")["pinHash"])
        tap(main.findViewById(R.id.setupCompletedDone))
        assertEquals(R.id.subscriptionDetailFragment, nav.currentDestination?.id)
        // After Done, the flow is back on the detail destination and has left
        // SetupFlowResult.Success(null) in that entry's saved state under SETUP_FLOW_RESULT.
        assertEquals(SetupFlowHelper.SetupFlowResult.Success(null), nav.currentBackStackEntry!!.savedStateHandle["SETUP_FLOW_RESULT"])
    }

    @Test
    fun theBlockedPinsHomeButtonOpensTheHomeTabFromTheProfilesSetUp() {
        // The PIN is set first, and then wrongPins is put at 3 on the server. Even the correct PIN
        // typed next is therefore expected to raise the dialog.
        Screens.setPin("135790")
        backend.member("anna@example.com")["wrongPins"] = 3
        val (main, nav) = openDetail(mutableMapOf("id" to "si-1", "status" to "ACTIVE"))
        tap(main.findViewById(R.id.subscriptionDetailSetupPayment))
        waitUntil { nav.currentDestination?.id == R.id.pinInputFragment }
        Screens.typePin(main.window.decorView, "135790")
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog's positive button is expected to show the bottom tab host tagged
        // bottomNavigation#0, on its dashboard destination.
        waitUntil { main.supportFragmentManager.findFragmentByTag("bottomNavigation#0")?.isVisible == true }
        assertEquals(R.id.dashboardFragment, (main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment).navController.currentDestination?.id)
    }
}
