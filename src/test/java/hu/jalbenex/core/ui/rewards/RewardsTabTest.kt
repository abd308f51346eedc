/*
 * Drives the rewards screen against a BackendServer, either through the rewards navigation graph
 * in a bare FragmentActivity or through RewardsViewModel directly. signIn starts the server, adds
 * two completed challenges to the member's campaigns and then signs in. A test can edit the record
 * further before showing the screen, and the first load then sees the change. The tests check the
 * tabs' contents, the completed list, the punch card, and the events the view model emits for a
 * selected coupon id.
 */
package hu.jalbenex.core.ui.rewards

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.viewmodel.UiEvent
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.rewards.Screens.component
import hu.jalbenex.core.ui.rewards.Screens.waitFor
import hu.jalbenex.core.ui.rewards.Screens.waitUntil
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
import java.time.Duration

/** The rewards tab against the backend stand-in, signed in as the seed's member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RewardsTabTest {

    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        backend = BackendServer().start()
        // Two completed challenges beside the seed's active one
        @Suppress("UNCHECKED_CAST")
        val loyalty = backend.member("anna@example.com")["loyalty"] as MutableMap<String, Any?>
        // Both added maps differ only in campaignId and campaignName, which are taken from the
        // string. Their completed credits equal their required credits, and their status is
        // COMPLETED.
        @Suppress("UNCHECKED_CAST")
        (((loyalty["campaigns"] as MutableMap<String, Any?>)["campaigns"]) as MutableList<Any?>).addAll(listOf("Wash twice", "Shop once").map {
            mapOf(
                "campaignDateFrom" to 1.7e12, "campaignDateTo" to 4.1e12, "campaignGroupName" to "challenge",
                "campaignId" to it, "campaignName" to it, "completedCredits" to 2.0, "requiredCredits" to 2.0,
                "status" to "COMPLETED", "viewType" to "Punchcard_view", "availableInMainScreen" to false,
            )
        })
        Screens.signIn()
    }

    @After
    fun close() = Screens.closeAll()

    @After
    fun stop() = backend.stop()

    @Test
    fun aSpecialOfferChallengeShowsUnderTheSpecialOffersHeader() {
        @Suppress("UNCHECKED_CAST")
        val loyalty = backend.member("anna@example.com")["loyalty"] as Map<String, Map<String, List<MutableMap<String, Any?>>>>
        // The seeded challenge ch-1 moves into the special_offer group before the screen is shown.
        // first throws if no campaign has that id.
        loyalty["campaigns"]!!["campaigns"]!!.first { it["campaignId"] == "ch-1" }["campaignGroupName"] = "special_offer"
        val root = Screens.show(NavHostFragment.create(R.navigation.rewards_nav_graph))
        val tabs = root.findViewById<TabLayout>(R.id.rewardsTabs)
        // This waits for the Challenges title itself, not just a non-empty strip, because the next
        // line looks the tab up by that title.
        waitUntil { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Challenges" } }
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "Challenges" })!!.select()
        assertNotNull(waitFor(root, "Fuel three times"))
        assertNotNull(waitFor(root, "Special offers"))
    }

    @Test
    fun theTabsShowTheCouponsAndTheChallengesAndAllCompletedOnesOpenAPunchCard() {
        val root = Screens.show(NavHostFragment.create(R.navigation.rewards_nav_graph))
        assertNotNull(waitFor(root, "10% off car wash"))

        val tabs = root.findViewById<TabLayout>(R.id.rewardsTabs)
        val challenges = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "Challenges" }
        tabs.getTabAt(challenges)!!.select()
        assertNotNull(waitFor(root, "Fuel three times"))
        assertNotNull(waitFor(root, "Wash twice"))

        // The completed section lists one of the two and links to all of them; the link ignores
        // taps in the app's first 600 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor(root, "Show all")!!.performClick()
        // The click goes to the view three parents above the title's text view, which the test
        // treats as the tappable row.
        waitFor(root, "Shop once")!!.let { (it.parent.parent.parent as View).performClick() }
        waitUntil { root.findViewById<TextView>(R.id.challengeTitle) != null }
        // The title and progress texts are joined with a space. The added challenge has 2.0 of 2.0
        // credits, so the expected text is Shop once 2 / 2.
        assertEquals("Shop once 2 / 2", listOf(R.id.challengeTitle, R.id.challengeProgress).joinToString(" ") { root.findViewById<TextView>(it).text })
    }

    @Test
    fun aCouponAskedForIsSelectedOnceTheDataHoldsItAndAnUnknownOneReportsTheUpdate() {
        // The view model comes from the app component's factory, outside any fragment, and is
        // observed with a fresh FragmentActivity. The last callback appends each event it gets to
        // effects.
        val viewModel = component.viewModelFactory.create(RewardsViewModel::class.java)
        val effects = mutableListOf<UiEvent>()
        viewModel.observe(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), {}, { effects += it })

        // The seeded data holds cp-2, so a refresh with that id selected is expected to emit
        // exactly one CouponSelected for it.
        viewModel.selectedCouponId = "cp-2"
        viewModel.refresh()
        waitUntil { effects.isNotEmpty() }
        assertEquals(listOf<UiEvent>(RewardsViewModel.CouponSelected("cp-2")), effects)

        // Clearing the list means the next assertion sees only the forced refresh's events. An id
        // absent from the data yields Updated instead of a selection.
        effects.clear()
        viewModel.selectedCouponId = "cp-unknown"
        viewModel.refresh(forceRefresh = true)
        waitUntil { effects.isNotEmpty() }
        assertEquals(listOf<UiEvent>(RewardsViewModel.Updated), effects)
    }
}
