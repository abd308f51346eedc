package hu.jalbenex.core.ui.performancetest

import android.content.Intent
import android.net.Uri
import app.checkout.OpenNetworkTestAction
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The network-test debug screen, opened from the home tab's debug menu, times its calls against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkTestScreenTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    /**
     * The server starts when the test object is built, one per test method, on the port parsed
     * from base_url so the app's requests reach it; a URL with no explicit port gives -1 from
     * Uri.getPort.
     */
    private val server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()

    @After
    fun stop() = server.stop()

    @Test
    fun theNetworkTestRunsItsCallsAgainstTheBackend() {
        Screens.signIn()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The main screen is built from the intent the splash screen started, so it receives the
        // same extras as on a real start.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The tag "bottomNavigation#0" names the nav host of the first bottom tab, the one that
        // holds the dashboard.
        val home = main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        Screens.waitUntil { home.childFragmentManager.primaryNavigationFragment is DashboardFragment }
        OpenNetworkTestAction(home.childFragmentManager.primaryNavigationFragment as DashboardFragment).invoke()
        Screens.waitUntil { home.childFragmentManager.primaryNavigationFragment is PerformanceTestFragment }
        val screen = home.childFragmentManager.primaryNavigationFragment as PerformanceTestFragment
        val grid = screen.binding!!.grid
        // There are 3 header cells plus 7 calls of 3 cells each, so the grid is finished at 24
        // children.
        Screens.waitUntil { grid.childCount == 3 + 7 * 3 }

        // The 3 header cells are skipped and the rest are cut into triples of call name, time and
        // result.
        val rows = (3 until grid.childCount).map { (grid.getChildAt(it) as TextView).text.toString() }.chunked(3)
        assertEquals(listOf("dashboard", "partner offers", "loyalty activity", "stations", "station metadata", "customer", "rate my shopping"), rows.map { it[0] })
        // Only the first and third columns are checked; the measured times are not asserted.
        assertEquals(List(7) { "OK" }, rows.map { it[2] })

        // Share sends the title, the address and the grid's rows, tab-separated.
        screen.binding!!.share.performClick()
        // Share starts a chooser, and the text travels in the intent wrapped in the chooser's
        // EXTRA_INTENT.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.lines()
        // The title and the base URL are joined with no separator on the first line; the
        // tab-separated header is the second line.
        assertEquals(listOf("Network test" + app.getString(R.string.base_url), "Call\tTime\tResult"), shared.take(2))
        // The lines after the header must equal the grid's rows exactly, so the shared text has
        // all 7 rows in the same order.
        assertEquals(rows.map { it.joinToString("\t") }, shared.drop(2))
        screen.binding!!.clear.performClick()
        Screens.waitUntil { screen.viewModel.results.value!!.isEmpty() }
        // After clearing, only the 3 header cells are left.
        assertEquals(3, grid.childCount)
    }
}
