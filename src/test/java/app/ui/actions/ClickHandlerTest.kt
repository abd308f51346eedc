/*
 * Each test starts a server, signs in and loads the customer, opens the main activity at a chosen
 * bottom tab, then drives one click path to the screen it should reach. Navigation is checked on
 * the NavController of the tab's own NavHostFragment, looked up by its bottomNavigation tag,
 * because each tab holds its own back stack. The first two tests use the home tab's controller
 * from home(). The third uses the controller that owns the redeem button, since the success dialog
 * and the rewards page are reached through it.
 */
package app.ui.actions

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import hu.jalbenex.core.domain.model.pap.pumpselection.Pump
import hu.jalbenex.core.domain.model.pap.pumpselection.PumpStation
import hu.jalbenex.core.ui.pap.overview.FuelingOverviewFragment
import hu.jalbenex.core.ui.rewards.RewardsData
import hu.jalbenex.core.ui.rewards.RewardsFragment
import hu.jalbenex.core.ui.rewards.Screens
import hu.jalbenex.core.ui.rewards.Screens.waitFor
import hu.jalbenex.core.ui.rewards.Screens.waitUntil
import hu.jalbenex.core.ui.rewards.bcm.redeem.BcmRedeemSuccessFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shared click handler's three jobs, from the app's start with a signed-in member, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClickHandlerTest {

    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        backend = BackendServer().start()
        Screens.signIn()
        Screens.call { Screens.component.customerInteractor.getCustomer(true) }
    }

    @After
    fun close() {
        Screens.closeAll()
        backend.stop()
    }

    /**
     * Waits for the home tab's host to be attached before reading it; without the wait, the lookup
     * could return null and the cast would fail.
     */
    private fun MainActivity.home(): NavController {
        waitUntil { supportFragmentManager.findFragmentByTag("bottomNavigation#0") != null }
        return (supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment).navController
    }

    @Test
    fun theSetUpIntrosCloseButtonGoesBackToTheDashboard() {
        val main = Screens.startAt(R.id.actionHome)
        val nav = main.home()
        // Navigating to the nested graph lands on its start destination, which here shows the
        // set-up intro and its close button.
        nav.navigate(R.id.pap_nav_graph)
        waitUntil { main.findViewById<View>(R.id.setupFlowIntroClose) != null }
        main.findViewById<View>(R.id.setupFlowIntroClose).performClick()
        // Being back on the home graph's start destination means the close button left the whole
        // nested flow.
        waitUntil { nav.currentDestination?.id == nav.graph.startDestinationId }
    }

    @Test
    fun thePaymentPinHeadersBackButtonAsksBeforeQuittingTheFueling() {
        // A stored PIN is set first, and the pay button is then expected to lead to the PIN
        // screen.
        Screens.setPin("135790")
        val main = Screens.startAt(R.id.actionHome)
        val nav = main.home()
        (nav.graph.findNode(R.id.pap_nav_graph) as NavGraph).setStartDestination(R.id.fuelingOverviewFragment)
        val bundle = PaymentBundle(PumpStation("st-1", "Budapest Fo utca"), Pump(1, listOf("EURODIESEL")), 1_000_000L)
        nav.navigate(R.id.pap_nav_graph, bundleOf("paymentBundle" to bundle))
        val host = main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        // Waits until the newest fragment in the home host is the overview and its card group
        // holds one child, so the pay button is clicked on a loaded screen.
        waitUntil { (host.childFragmentManager.fragments.lastOrNull() as? FuelingOverviewFragment)?.binding?.cardGroup?.childCount == 1 }
        main.findViewById<View>(R.id.payButton).performClick()
        waitUntil { nav.currentDestination?.id == R.id.pinInputFragment }
        // The left icon of the PIN header must lead to the quit confirmation rather than simply
        // leaving the PIN screen.
        main.findViewById<View>(R.id.pinHeader).findViewById<View>(R.id.leftToolbarIcon).performClick()
        waitUntil { nav.currentDestination?.id == R.id.quitFuelingFragment }
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun theRedeemSuccessDialogLeadsToTheRewardsCouponsPage() {
        val main = Screens.startAt(R.id.actionRewards)
        val root = main.window.decorView
        // Waits for the rewards tab row to include a Stickers tab; the safe calls keep the wait
        // going while the row is not yet inflated.
        waitUntil { root.findViewById<TabLayout>(R.id.rewardsTabs)?.let { (0 until it.tabCount).any { i -> it.getTabAt(i)?.text == "Stickers" } } == true }
        root.findViewById<TabLayout>(R.id.rewardsTabs).let { tabs -> (0 until tabs.tabCount).map(tabs::getTabAt).first { it?.text == "Stickers" }!!.select() }
        // Walks up the parents from the Mug text to the view directly inside the RecyclerView,
        // which is the row that takes the click.
        generateSequence<View>(waitFor(root, "Mug")) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        // The button is clicked only once it is enabled, so the click is not ignored.
        waitUntil { root.findViewById<View>(R.id.redeemButton)?.isEnabled == true }
        // The controller is taken from the redeem button, so the dialog and the rewards page are
        // checked in the graph that shows them.
        val nav = Navigation.findNavController(root.findViewById(R.id.redeemButton))
        root.findViewById<View>(R.id.redeemButton).performClick()
        waitUntil { nav.currentDestination?.id == R.id.navigationBcmSuccessRedeemStickerReward }
        // The dialog is looked for one level down, in each top-level fragment's child manager;
        // single() fails if none or several are found.
        val dialog = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<BcmRedeemSuccessFragment>().single()
        dialog.requireView().findViewById<View>(R.id.goToCouponsButton).performClick()
        waitUntil { nav.currentDestination?.id == R.id.rewardsFragment }
        // The rewards page must receive a RewardsData argument whose start route selects the
        // coupons page.
        val data = nav.currentBackStackEntry?.arguments?.getSerializable("rewardsData") as RewardsData
        assertEquals(RewardsFragment.START_DESTINATION_COUPONS, data.startDestinationRoute)
        // The dialog, the option's detail and the earlier rewards page are gone
        assertEquals(null, nav.previousBackStackEntry)
    }
}
