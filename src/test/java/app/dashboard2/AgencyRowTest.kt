package app.dashboard2

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGame
import hu.jalbenex.core.ui.rewards.Screens
import hu.jalbenex.core.ui.rewards.Screens.waitFor
import hu.jalbenex.core.ui.rewards.Screens.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The home tab's agency game row from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AgencyRowTest {

    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        backend = BackendServer().start()
        Screens.signInWithCustomer()
    }

    @After
    fun close() {
        Screens.closeAll()
        backend.stop()
    }

    @Test
    fun theAgencyGameRowShowsOnTheHomeTabAndOpensItsConsentScreen() {
        val main = Screens.startAt(R.id.actionHome)
        var row: View = waitFor(main.window.decorView, "Agency draw")!!
        assertEquals("Win a weekend trip", main.findViewById<android.widget.TextView>(R.id.agency_description).text.toString())
        while (row.parent !is RecyclerView) row = row.parent as View
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row.performClick()
        val nav = (main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment).navController
        waitUntil { nav.currentDestination?.id == R.id.agencyConsentFragment }
        assertEquals("ag-1", (nav.currentBackStackEntry?.arguments?.getSerializable("agencyGame") as AgencyGame).campaignId)
    }
}
