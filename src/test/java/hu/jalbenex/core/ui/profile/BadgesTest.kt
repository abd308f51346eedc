package hu.jalbenex.core.ui.profile

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.BadgeMatchHandler

/** The member's badges, opened from the profile tab of the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BadgesTest {

    private lateinit var backend: BackendServer

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<CoreApplication>()
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
        @Suppress("UNCHECKED_CAST") (backend.member("anna@example.com")["customer"] as MutableMap<String, Any?>)["profileMenuBlocks"] = listOf(listOf("BADGES"))
    }

    @After
    fun stop() {
        // Screens are closed before the backend stops, so nothing still on screen calls a server
        // that has already gone.
        Screens.closeAll()
        backend.stop()
    }

    private fun openProfile(): MainActivity {
        Screens.goOnline()
        Screens.signIn()
        val main = Screens.startAt(R.id.actionProfile)
        Screens.waitUntil { main.findViewById<View>(R.id.profileBlockTitle) != null }
        return main
    }

    /**
     * Walks the fragment tree depth first, listing each fragment before its children, so fragments
     * nested in nav hosts are found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theBadgesRowShowsTheMembersBadges() {
        val main = openProfile()
        val row = main.findViewById<View>(R.id.profileBlockTitle)
        // The click goes to the whole recycler item that contains the title, not to the title view
        // alone.
        main.findViewById<RecyclerView>(R.id.profileRecyclerView).findContainingItemView(row)!!.performClick()
        Screens.waitUntil { Screens.waitFor(main.window.decorView, "First fueling (ACHIEVED)") != null }
    }

    @Test
    fun aBadgeCodeOpensTheBadgesWithIt() {
        val main = openProfile()
        val profile = fragments(main.supportFragmentManager).filterIsInstance<ProfileFragment>().single()
        // The regex splits "SUMMER:50" into group 1 "SUMMER" and group 2 "50"; the handler gets
        // this match directly, with no link being opened.
        BadgeMatchHandler(profile)(Regex("(\\w+):(\\d+)").find("SUMMER:50")!!)
        // The code and points are shown as "Badge code SUMMER: 50 points", and the badges still
        // load after that.
        Screens.waitUntil { main.findViewById<TextView>(R.id.badgesCode)?.text?.toString() == "Badge code SUMMER: 50 points" }
        Screens.waitUntil { Screens.waitFor(main.window.decorView, "First fueling (ACHIEVED)") != null }
    }
}
