package hu.jalbenex.core.ui.rewards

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
import org.robolectric.annotation.Config

/** The rewards tab against the backend stand-in, signed in as the seed's member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RewardsTabTest {

    private val backend = BackendServer()

    @Before
    fun signIn() {
        backend.start()
        // A completed challenge beside the seed's active one
        @Suppress("UNCHECKED_CAST")
        val loyalty = backend.member("anna@example.com")["loyalty"] as MutableMap<String, Any?>
        @Suppress("UNCHECKED_CAST")
        (((loyalty["campaigns"] as MutableMap<String, Any?>)["campaigns"]) as MutableList<Any?>) += mapOf(
            "campaignDateFrom" to 1.7e12, "campaignDateTo" to 4.1e12, "campaignGroupName" to "challenge",
            "campaignId" to "ch-2", "campaignName" to "Wash twice", "completedCredits" to 2.0, "requiredCredits" to 2.0,
            "status" to "COMPLETED", "viewType" to "Punchcard_view", "availableInMainScreen" to false,
        )
        Screens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theTabsShowTheCouponsAndTheChallengesWithACompletedOne() {
        val root = Screens.show(NavHostFragment.create(R.navigation.rewards_nav_graph))
        assertNotNull(waitFor(root, "10% off car wash"))

        val tabs = root.findViewById<TabLayout>(R.id.rewardsTabs)
        val challenges = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "Challenges" }
        tabs.getTabAt(challenges)!!.select()
        assertNotNull(waitFor(root, "Fuel three times"))
        assertNotNull(waitFor(root, "Wash twice"))
    }

    @Test
    fun aCouponAskedForIsSelectedOnceTheDataHoldsItAndAnUnknownOneReportsTheUpdate() {
        val viewModel = component.viewModelFactory.create(RewardsViewModel::class.java)
        val effects = mutableListOf<UiEvent>()
        viewModel.observe(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), {}, { effects += it })

        viewModel.selectedCouponId = "cp-2"
        viewModel.refresh()
        waitUntil { effects.isNotEmpty() }
        assertEquals(listOf<UiEvent>(RewardsViewModel.CouponSelected("cp-2")), effects)

        effects.clear()
        viewModel.selectedCouponId = "cp-unknown"
        viewModel.refresh(forceRefresh = true)
        waitUntil { effects.isNotEmpty() }
        assertEquals(listOf<UiEvent>(RewardsViewModel.Updated), effects)
    }
}
