/*
 * Starts the main screen signed in against a BackendServer and checks where the home tab's rows
 * lead. The rows are coupons, stickers, challenges, subscriptions, pay at the pump, an agency game
 * and station prefilters. Each test taps a View or a Compose node and then waits until the home
 * tab's NavController reaches the expected destination, checking the arguments passed. The
 * prefilter tests change the member's loyalty data on the server before starting, then read the
 * stations tab's finder state.
 */
package app.dashboard2

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGame
import hu.jalbenex.core.ui.miletor.DisplayMode
import hu.jalbenex.core.ui.miletor.MileTorFragment
import hu.jalbenex.core.ui.rewards.RewardsData
import hu.jalbenex.core.ui.rewards.Screens
import hu.jalbenex.core.ui.rewards.Screens.waitFor
import hu.jalbenex.core.ui.rewards.Screens.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The home tab's rows from the app's start, signed in as the seed's member, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeRowsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        backend = BackendServer().start()
        Screens.signInWithCustomer()
    }

    @After
    fun close() {
        // The screens are closed before the server stops.
        Screens.closeAll()
        backend.stop()
    }

    private fun MainActivity.homeNav() =
        (supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment).navController

    /** The home tab once its sticker and challenge rows show. */
    private fun openHome(): MainActivity {
        // Both rows must show before a test goes on; waitFor returns null when the text never
        // appears.
        val main = Screens.startAt(R.id.actionHome)
        assertNotNull(waitFor(main.window.decorView, "Stickers"))
        assertNotNull(waitFor(main.window.decorView, "Fuel three times"))
        return main
    }

    /** Taps the Compose text [text] once it shows. */
    private fun tapComposeText(text: String) {
        // onNodeWithText needs exactly one match, so this waits until at least one node with the
        // text exists.
        waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun theRowsShowTheMembersCouponsStickerAndChallengeAndACouponOpensItsDetail() {
        val main = openHome()
        tapComposeText("10% off car wash")
        waitUntil { main.homeNav().currentDestination?.id == R.id.couponDetailsFragment }
        // The coupon detail receives the coupon's id as its couponId argument.
        assertEquals("cp-1", main.homeNav().currentBackStackEntry?.arguments?.getString("couponId"))
    }

    @Test
    fun theCouponsShowOnceUnderOneTitleThatOpensTheRewardsOnTheCoupons() {
        val main = openHome()
        waitUntil { compose.onAllNodesWithText("Your coupons").fetchSemanticsNodes().isNotEmpty() }
        // The coupon shows exactly once among the Compose nodes.
        assertEquals(1, compose.onAllNodesWithText("10% off car wash").fetchSemanticsNodes().size)
        // The elvis chain is null only when both finds return null, so Screens.find must find
        // neither text in the view tree.
        assertNull(Screens.find(main.window.decorView, "Your coupons") ?: Screens.find(main.window.decorView, "10% off car wash"))
        compose.onNodeWithText("Your coupons").performClick()
        waitUntil { main.homeNav().currentDestination?.id == R.id.rewardsFragment }
        val rewardsData = main.homeNav().currentBackStackEntry?.arguments?.getSerializable("rewardsData") as RewardsData
        // The title opens the rewards screen with its start route on the coupons.
        assertEquals("START_DESTINATION_COUPONS", rewardsData.startDestinationRoute)
    }

    @Test
    fun theStickerCardOpensTheRewardsStickerPage() {
        val main = openHome()
        main.findViewById<android.view.View>(R.id.dashboardStickerCard).performClick()
        waitUntil { main.homeNav().currentDestination?.id == R.id.rewardsFragment }
        val rewardsData = main.homeNav().currentBackStackEntry?.arguments?.getSerializable("rewardsData") as RewardsData
        assertEquals("START_DESTINATION_BCM", rewardsData.startDestinationRoute)
    }

    @Test
    fun aSubscriptionCardOpensTheSubscriptionsDetailWhoseSetUpStartsThere() {
        val main = openHome()
        var card: android.view.View = waitFor(main.window.decorView, "Car wash monthly")!!
        // Climbs the parents to the card with the itemContainer id; the test fails if no such
        // ancestor exists.
        while (card.id != R.id.itemContainer) card = card.parent as android.view.View
        // The clock is moved on a second before each tap in this flow.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        card.performClick()
        waitUntil { main.homeNav().currentDestination?.id == R.id.subscriptionDetailFragment }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        main.findViewById<android.view.View>(R.id.subscriptionDetailSetupPayment).performClick()
        // Setting up payment from the subscription detail leads to PIN creation.
        waitUntil { main.homeNav().currentDestination?.id == R.id.pinCreateFragment }
    }

    /** The row of the list that holds [view], tapped. */
    private fun tapRow(view: View) = generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()

    @Test
    fun theHomeTabsRewardsScreenLeadsOnToACouponAndToAChallenge() {
        val main = openHome()
        tapComposeText("Your coupons")
        waitUntil { main.homeNav().currentDestination?.id == R.id.rewardsFragment }
        tapRow(waitFor(main.window.decorView, "10% off car wash")!!)
        waitUntil { main.homeNav().currentDestination?.id == R.id.couponDetailsFragment }
        // Returns to the dashboard and keeps it on the stack, since inclusive is false.
        main.homeNav().popBackStack(R.id.dashboardFragment, false)
        waitUntil { main.homeNav().currentDestination?.id == R.id.dashboardFragment }
        tapRow(waitFor(main.window.decorView, "Fuel three times")!!)
        waitUntil { main.homeNav().currentDestination?.id == R.id.rewardsFragment }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // On the rewards screen, the same challenge text is a row again, and tapping it opens the
        // challenge detail.
        tapRow(waitFor(main.window.decorView, "Fuel three times")!!)
        waitUntil { main.homeNav().currentDestination?.id == R.id.challengeDetailsFragment }
    }

    @Test
    fun aSubscriptionDetailOutsideTheProfileTabReachesItsEditScreenWhoseCancelLeavesIt() {
        val main = openHome()
        var card: View = waitFor(main.window.decorView, "Car wash monthly")!!
        while (card.id != R.id.itemContainer) card = card.parent as View
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        card.performClick()
        waitUntil { main.findViewById<View>(R.id.subscriptionDetailEdit) != null }
        main.findViewById<View>(R.id.subscriptionDetailEdit).performClick()
        waitUntil { main.findViewById<View>(R.id.editSubscriptionCancel) != null }
        main.findViewById<View>(R.id.editSubscriptionCancel).performClick()
        waitUntil { main.homeNav().currentDestination?.id == R.id.dashboardFragment }
    }

    @Test
    fun payAtThePumpDuringAPaymentMaintenanceShowsItsErrorAndStartsNoSetUp() {
        val config = FirebaseRemoteConfig.getInstance()
        // The maintenance flag is set as a remote config default. finally resets it so that other
        // tests see no maintenance.
        config.setDefaultsAsync(mapOf("ongoing_payment_maintenance" to true))
        try {
            val main = openHome()
            main.findViewById<View>(R.id.dashboardPayAtPumpButton).performClick()
            waitUntil { main.homeNav().currentDestination?.id == R.id.papMaintenanceErrorFragment }
            assertNotNull(waitFor(main.window.decorView, main.getString(R.string.pap_maintenance_error)))
            main.findViewById<View>(R.id.papErrorClose).performClick()
            waitUntil { main.homeNav().currentDestination?.id == R.id.dashboardFragment }
            // Only the graph root and the dashboard remain on the stack, so no set-up destination
            // was pushed.
            assertEquals(listOf(R.id.actionHome, R.id.dashboardFragment), main.homeNav().currentBackStack.value.map { it.destination.id })
        } finally {
            config.setDefaultsAsync(mapOf("ongoing_payment_maintenance" to false))
        }
    }

    @Test
    fun theAgencyGameRowOpensItsConsentScreen() {
        val main = Screens.startAt(R.id.actionHome)
        var row: View = waitFor(main.window.decorView, "Agency draw")!!
        // The agency row also shows its description.
        assertEquals("Win a weekend trip", main.findViewById<android.widget.TextView>(R.id.agency_description).text.toString())
        // Climbs to the direct child of the RecyclerView, which is the tappable row.
        while (row.parent !is RecyclerView) row = row.parent as View
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row.performClick()
        waitUntil { main.homeNav().currentDestination?.id == R.id.agencyConsentFragment }
        // The consent screen receives the game whose campaign id is ag-1.
        assertEquals("ag-1", (main.homeNav().currentBackStackEntry?.arguments?.getSerializable("agencyGame") as AgencyGame).campaignId)
    }

    /** Gives Anna the home tab's station [prefilters] and the connection the stations tab needs. */
    private fun prefilters(vararg prefilters: Map<String, Any?>) {
        // Replaces the seeded member's preFilterResponse in place, so the app reads these
        // prefilters from then on.
        @Suppress("UNCHECKED_CAST")
        (backend.member("anna@example.com")["loyalty"] as MutableMap<String, Any?>)["preFilterResponse"] = mapOf("preFilters" to prefilters.toList())
        Screens.goOnline()
    }

    /** The stations tab's finder once it shows the stations it found. */
    private fun MainActivity.finder(): MileTorFragment {
        // Waits until the stations tab is selected and its list has at least one item; a missing
        // list or adapter counts as zero.
        waitUntil { vb.bottomNavigation.selectedItemId == R.id.actionStations && (findViewById<RecyclerView>(R.id.stationList)?.adapter?.itemCount ?: 0) > 0 }
        // The stations tab's host is found by its bottom-navigation tag, and the finder is its
        // primary fragment.
        return (supportFragmentManager.findFragmentByTag("bottomNavigation#2") as NavHostFragment).childFragmentManager.primaryNavigationFragment as MileTorFragment
    }

    @Test
    fun aPrefilterRowOpensTheStationsTabsFinderFilteredByIt() {
        prefilters(mapOf("id" to "Autogas", "icon" to "plugee", "values" to listOf(mapOf("id" to "Autogas", "filterId" to "LPG", "icon" to "plugee"))))
        val main = Screens.startAt(R.id.actionHome)
        waitFor(main.window.decorView, "Autogas")!!.performClick()
        val finder = main.finder()
        // The LPG filter leaves the stations st-3 and st-2, in that order.
        assertEquals(listOf("st-3", "st-2"), finder.viewModel().state.extra.map { it.id })
        // The list mode the prefilter saved is applied once.
        assertEquals(DisplayMode.LIST, finder.viewModel().state.displayMode)
        // The saved resume state has been removed, so a later start does not apply it again.
        assertEquals(false, Screens.component.secureStorage.getPreferences().contains("KEY_DESIRED_RESUME_STATE"))
    }

    @Test
    fun aPrefilterOfSeveralValuesAsksForOneWhichTheFinderIsFilteredBy() {
        prefilters(mapOf("id" to "Fuels", "valuesTitle" to "Which fuel?", "values" to listOf(
            mapOf("id" to "Autogas", "filterId" to "LPG"), mapOf("id" to "Super 95", "filterId" to "EUROSUPER_95"))))
        val main = Screens.startAt(R.id.actionHome)
        waitFor(main.window.decorView, "Fuels")!!.performClick()
        assertNotNull(waitFor(main.window.decorView, "Which fuel?"))
        waitFor(main.window.decorView, "Super 95")!!.performClick()
        // Choosing Super 95 filters by EUROSUPER_95, which leaves only st-1.
        assertEquals(listOf("st-1"), main.finder().viewModel().state.extra.map { it.id })
    }
}
