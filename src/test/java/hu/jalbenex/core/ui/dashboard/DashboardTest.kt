/*
 * Runs the home tab against a local BackendServer that each test instance creates and stops after
 * its test. Before each test, signIn logs in through the app's own auth repository, writes the
 * returned token and loads the customer, so the splash screen starts with a session. homeHost
 * follows the splash to MainActivity and returns the first bottom-navigation tab's
 * NavHostFragment. openHome waits until that tab's view model holds dashboard data. Tests edit the
 * server's member map between loads, drive debug-menu functions through their dialogs, and read
 * the analytics log and stored preferences.
 */
package hu.jalbenex.core.ui.dashboard

import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.api.mapping.ServiceResult
import app.dashboard.DashboardResponseMapper
import app.dashboard.DashboardSwipeListener
import app.dashboard.FraudStatusMenuFunction
import app.dashboard.ToggleDebugMenuFunction
import backend.BackendServer
import component.dashboardRepository
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import hu.jalbenex.core.data.network.model.customer.FraudLevel
import hu.jalbenex.core.data.network.model.dashboard.DashboardResponse
import hu.jalbenex.core.ui.rewards.Screens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The home tab, from the app's start with a stored session, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private val server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    private val component get() = app.component()

    @After
    fun stop() = server.stop()

    /**
     * Runs a suspending block on the IO dispatcher and, until it completes, idles the main looper
     * every 5 ms. Main-thread work the block waits for can then run. runBlocking's await returns
     * the block's result or rethrows its exception.
     */
    private fun <T> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    @Before
    fun signIn() {
        val login = call { component.authRepository.login(LoginUserNativeRequest("anna@example.com", "Secret123")) }
        // The cast assumes the login succeeded; any other ServiceResult fails the setup with a
        // ClassCastException.
        component.persistentDataSource.token.write((login as ServiceResult.Response).body.token, true)
        call { component.customerInteractor.getCustomer(true) }
    }

    /** Starts the app with the stored session and returns the home tab that the main screen shows. */
    private fun openHome(): DashboardFragment {
        // The tab's visible screen is its host's primary navigation fragment. The cast requires
        // the tab to start on the dashboard.
        val fragment = homeHost().childFragmentManager.primaryNavigationFragment as DashboardFragment
        waitUntil { fragment.viewModel.dashboardData != null }
        return fragment
    }

    /** Starts the app with the stored session (and [link] on the launcher's intent) and returns the home tab's host. */
    private fun homeHost(link: String? = null): NavHostFragment {
        // The launcher intent makes the splash start as a normal launch. A non-null [link] becomes
        // the intent's data, as an opened link would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply { link?.let { data = Uri.parse(it) } }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        return main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
    }

    /**
     * Waits with Duration.ZERO and Screens.waitUntil's remaining defaults.
     */
    private fun waitUntil(done: () -> Boolean) = Screens.waitUntil(Duration.ZERO, condition = done)

    private fun DashboardFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theHomeTabShowsTheMembersNameTierPointsAndCard() {
        val home = openHome()
        assertEquals("Anna", home.text(R.id.dashboardMemberName))
        assertEquals("Tier 2", home.text(R.id.dashboardTier))
        assertEquals("1400 points", home.text(R.id.dashboardPoints))
        assertEquals("Card number: m-1001", home.text(R.id.dashboardCardNumber))
    }

    @Test
    fun pullToRefreshReloadsFromTheBackend() {
        val home = openHome()
        @Suppress("UNCHECKED_CAST")
        val loyalty = server.member("anna@example.com")["loyalty"] as MutableMap<String, Any?>
        @Suppress("UNCHECKED_CAST")
        (loyalty["tier"] as MutableMap<String, Any?>)["securityPoints"] = 2500.0
        // Calling the swipe listener directly takes the pull-to-refresh path without a gesture.
        // The test then waits for the new points and for the refresh indicator to stop.
        DashboardSwipeListener(home).onRefresh()
        waitUntil { home.text(R.id.dashboardPoints) == "2500 points" }
        assertEquals("2500 points", home.text(R.id.dashboardPoints))
        waitUntil { !home.requireView().findViewById<SwipeRefreshLayout>(R.id.dashboardSwipeRefresh).isRefreshing }
        assertEquals(false, home.requireView().findViewById<SwipeRefreshLayout>(R.id.dashboardSwipeRefresh).isRefreshing)
    }

    @Test
    fun aHigherTierAtTheNextLoadIsReportedOnce() {
        val home = openHome()
        @Suppress("UNCHECKED_CAST")
        val loyalty = server.member("anna@example.com")["loyalty"] as MutableMap<String, Any?>
        @Suppress("UNCHECKED_CAST")
        (loyalty["tier"] as MutableMap<String, Any?>)["currentTier"] = "Tier_Level_3"
        // Two reloads: the first sees Tier_Level_3 and logs the upgrade. The second sees the same
        // tier and must log nothing, so exactly one "tier_3" event remains. The second wait also
        // requires the refresh to have finished before the log is read.
        home.reloadDashboard()
        waitUntil { home.text(R.id.dashboardTier) == "Tier 3" }
        home.reloadDashboard()
        waitUntil { home.text(R.id.dashboardTier) == "Tier 3" && !home.requireView().findViewById<SwipeRefreshLayout>(R.id.dashboardSwipeRefresh).isRefreshing }
        assertEquals(listOf("tier_3"), component.analyticsManager.log.filter { it.name == "tier_upgrade" }.map { it.params["new_tier_level"] })
    }

    @Test
    fun theInboxButtonOpensTheInbox() {
        val home = openHome()
        home.requireView().findViewById<android.view.View>(R.id.dashboardInboxButton).performClick()
        // Idling runs the pending navigation, so the controller's current destination is the inbox
        // when it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.inboxFragment, NavHostFragment.findNavController(home).currentDestination!!.id)
        // Exactly one inbox_tap event is expected for the single click.
        assertEquals(1, component.analyticsManager.log.count { it.name == "inbox_tap" })
    }

    @Test
    fun thePayAtPumpButtonOpensTheSetUpFlow() {
        val home = openHome()
        home.requireView().findViewById<android.view.View>(R.id.dashboardPayAtPumpButton).performClick()
        val nav = NavHostFragment.findNavController(home)
        waitUntil { nav.currentDestination!!.id != R.id.dashboardFragment }
        // Pay-at-pump screens sit inside the nested pap_nav_graph, so the check is made on the
        // destination's parent graph.
        assertEquals(R.id.pap_nav_graph, nav.currentDestination!!.parent!!.id)
        assertEquals(1, component.analyticsManager.log.count { it.name == "main_menu_tap" && it.params["menu_name"] == "pay_at_pump" })
    }

    @Test
    fun aPumpQrLinkOpensPayAtPump() {
        // The link's path carries a percent-encoded '#'. Once it is handled, the activity's intent
        // data is null, so the link no longer sits on the intent.
        val host = homeHost("https://app.example/%23pump/v1/st-1/2")
        waitUntil { host.navController.currentDestination!!.id != R.id.dashboardFragment }
        assertEquals(R.id.pap_nav_graph, host.navController.currentDestination!!.parent!!.id)
        assertEquals(null, host.requireActivity().intent.data)
    }

    @Test
    fun theDebugMenuSetsTheFraudLevel() {
        val home = openHome()
        FraudStatusMenuFunction(home).invoke()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1, the second item, sets the fraud level to Yellow; the menu closes afterwards.
        menu.listView.performItemClick(null, 1, 1)
        assertEquals(FraudLevel.Yellow, component.persistentDataSource.customerData?.fraudLevel)
        assertEquals(false, menu.isShowing)
    }

    @Test
    fun theDebugMenuTogglesTheCopyKeysAndRestartsTheApp() {
        val home = openHome()
        ToggleDebugMenuFunction(home).invoke()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val preferences = component.languageManager.preferences.value as android.content.SharedPreferences
        assertEquals(true, preferences.getBoolean("KEY_DISPLAY_COPY_KEY", false))
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutContentBlocksTheDefaultLayoutIsFlattenedChildrenFirst() {
        // With all three response fields null, the default layout is used. Its order lists each
        // title's children right before the title, for example SCRATCH_CARD and
        // BIG_PRIZE_WINNING_GAME before PRIZE_WINNING_GAME_TITLE. The dependency map keys each
        // title to those children. STATION_FINDER_FILTERS appears in the order but in no
        // dependency.
        val data = DashboardResponseMapper(component.dashboardRepository()).invoke(DashboardResponse(null, null, null))
        assertEquals(
            listOf("SCRATCH_CARD", "BIG_PRIZE_WINNING_GAME", "PRIZE_WINNING_GAME_TITLE", "COUPONS", "CHALLENGES", "OFFERS_TITLE",
                "NEWS", "NEWS_TITLE", "STATION_FINDER_FILTERS"),
            data.dashboardBlockOrder,
        )
        assertEquals(
            mapOf("PRIZE_WINNING_GAME_TITLE" to listOf("SCRATCH_CARD", "BIG_PRIZE_WINNING_GAME"),
                "OFFERS_TITLE" to listOf("COUPONS", "CHALLENGES"), "NEWS_TITLE" to listOf("NEWS")),
            data.dashboardBlockDependency,
        )
    }
}
