/*
 * Drives the rewards tab from the app's start. Before each test a server is started and a customer
 * is signed in. After each test every screen is closed and the server is stopped. The test waits
 * for the tab row to list a Subscriptions tab, selects it and taps a subscription row. Through the
 * rewards tab's own navigation controller it then checks that the detail screen is reached and
 * shows that row's title, and that the detail's edit button leads on to the edit screen.
 */
package app.subscriptions

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import hu.jalbenex.core.R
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

/** The rewards' subscriptions page, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SubscriptionListsTest {

    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        // A fresh server for each test, stopped in close once all screens are closed.
        backend = BackendServer().start()
        Screens.signInWithCustomer()
    }

    @After
    fun close() {
        Screens.closeAll()
        backend.stop()
    }

    @Test
    fun aSubscriptionOfTheRewardsPageOpensItsDetailAndItsEditScreen() {
        val main = Screens.startAt(R.id.actionRewards)
        val root = main.window.decorView
        var tab: TabLayout.Tab? = null
        waitUntil {
            val tabs = root.findViewById<TabLayout>(R.id.rewardsTabs)
            // Scans every tab position for the one whose text is Subscriptions; while the tab row
            // is not yet inflated, tabs is null, tab stays null and the wait goes on.
            tab = tabs?.let { (0 until it.tabCount).map(it::getTabAt).firstOrNull { t -> t?.text == "Subscriptions" } }
            tab != null
        }
        // Cannot be null here, because the wait above only ends once tab has been set.
        tab!!.select()
        waitFor(root, "Car wash monthly")!!.performClick()
        // The rewards tab's host is found by its bottomNavigation#1 tag, so destinations are
        // checked in that tab's graph and back stack.
        val rewards = main.supportFragmentManager.findFragmentByTag("bottomNavigation#1") as NavHostFragment
        waitUntil { rewards.navController.currentDestination?.id == R.id.subscriptionDetailFragment }
        // Reaching the destination does not mean its view is inflated yet, so the title view is
        // waited for separately before its text is read.
        waitUntil { main.findViewById<View>(R.id.subscriptionDetailTitle) != null }
        assertEquals("Car wash monthly", main.findViewById<TextView>(R.id.subscriptionDetailTitle).text.toString())
        main.findViewById<View>(R.id.subscriptionDetailEdit).performClick()
        // The edit button navigates within the same rewards tab controller.
        waitUntil { rewards.navController.currentDestination?.id == R.id.editSubscriptionFragment }
    }
}
