/*
 * Tests the profile's survey, run against a local BackendServer. openSurvey sets the member's menu
 * to the MORE_ABOUT_ME block, signs in and taps the first profile row. It then waits until the
 * survey screen is current and its list holds a CheckBox. One test ticks that box, saves, and
 * checks the answers stored in the member's map. The other recreates the activity and checks that
 * back returns to the profile screen. profile and list read main, so main is reassigned after
 * recreate.
 */
package hu.jalbenex.core.ui.profile.survey

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The profile's "more about me" row opens the member's survey, which is filled in and saved to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileSurveyTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        backend = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
    }

    @After
    fun stop() {
        Screens.closeAll()
        backend.stop()
    }

    /**
     * Each wait lasts up to 120 seconds and is described by the server's requests and the current
     * destination.
     */
    private fun waitUntil(done: () -> Boolean) = Screens.waitUntil(seconds = 120, what = { "requests ${backend.requests}, screen ${profile.currentDestination}" }, condition = done)

    private val profile get() = (main.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment).navController

    /**
     * Measures the RecyclerView unspecified and lays it out at 1080 by 2400, so its rows are bound
     * and searchable. It returns null when the view is absent.
     */
    private fun list(id: Int) = main.findViewById<RecyclerView>(id)?.apply { measure(0, 0); layout(0, 0, 1080, 2400) }

    /** Signs Anna in, whose profile has the "more about me" row, and opens her survey from it. */
    private fun openSurvey(anna: Map<String, Any?>) {
        // The menu is edited before sign-in, so the first profile row opens the survey.
        @Suppress("UNCHECKED_CAST") (anna["customer"] as MutableMap<String, Any?>)["profileMenuBlocks"] = listOf(listOf("MORE_ABOUT_ME"))
        Screens.goOnline()
        Screens.signIn()
        main = Screens.startAt(R.id.actionProfile)
        Screens.tapFirstProfileRow(main) { "requests ${backend.requests}" }
        // Both conditions are required: the survey destination alone may show before any answer
        // row is bound.
        waitUntil { profile.currentDestination?.id == R.id.surveyEditFragment && list(R.id.surveyEditList)?.let { Screens.find<CheckBox>(it) } != null }
    }

    @Test
    fun theSurveyOpensFromTheProfileAndSavesTheTickedAnswer() {
        val anna = backend.member("anna@example.com")
        openSurvey(anna)
        // The first CheckBox found in the laid-out list is ticked.
        Screens.find<CheckBox>(list(R.id.surveyEditList)!!)!!.performClick()
        main.findViewById<View>(R.id.surveyEditSave).performClick()
        waitUntil { profile.currentDestination?.id == R.id.profileFragment }
        // The saved answers are read from the server's member map: question q-1 with the single
        // answer weekly.
        assertEquals(listOf(mapOf("id" to "q-1", "answers" to listOf("weekly"))), (anna["survey"] as Map<*, *>)["answers"])
    }

    @Test
    fun backFromTheSurveyAfterARecreationStaysOnTheProfile() {
        openSurvey(backend.member("anna@example.com"))
        // recreate returns a new activity, and main is reassigned so that profile and the back
        // press use it.
        main = Screens.recreate(main)
        main.onBackPressedDispatcher.onBackPressed()
        // Idling for a second also runs delayed main-thread work before the destination is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.profileFragment, profile.currentDestination?.id)
    }
}
