/*
 * Drives MainActivity under Robolectric, usually reached as in a real start. A token is stored,
 * the splash is built from the launcher intent, and the activity the splash starts is built as the
 * main screen; its controller is kept for recreation and teardown. The tests cover the bottom
 * navigation's fragments, tagged bottomNavigation# plus the tab index, across taps, back and
 * recreation. They also cover the card button's drawing and touch handling, routing from
 * shortcuts, deep links and the card's result, the offline state, the double back press on the
 * dashboard, the redirect without a session, and the promo banner.
 */
package hu.jalbenex.core.controller.main

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.fraud.FraudWarningActivity
import hu.jalbenex.core.controller.loyaltycard.LoyaltyCardActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.FraudLevel
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.rewards.Screens
import hu.jalbenex.core.util.ShortcutConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen that a signed-in member reaches from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()

    /**
     * Robolectric's shadow of this service exposes the registered network callbacks, which the
     * offline test calls directly.
     */
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The online tabs are disabled without a connection, so each test starts online. */
    @Before
    fun online() {
        Screens.goOnline()
    }

    private fun start(signedIn: Boolean = true): MainActivity {
        if (signedIn) app.component().persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // controller is assigned only here, so start() must run before a test calls recreate() or
        // the teardown methods on it.
        controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // Runs the posted main-thread work, such as fragment transactions, before the test reads
        // the screen.
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    private lateinit var controller: ActivityController<MainActivity>

    @Test
    fun switchingTabsBackAndRecreationLeaveOnlyTheSelectedTabShown() {
        var main = start()
        // Each tap idles the main looper so the tab's fragment transaction has finished before
        // shown() reads it.
        fun tap(id: Int) = main.vb.bottomNavigation.findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }
        // Tab fragments that are off screen stay in the manager detached, so only the attached
        // ones count as shown.
        fun shown() = main.supportFragmentManager.fragments.filter { !it.isDetached }.map { it.tag }
        tap(R.id.actionRewards)
        tap(R.id.actionStations)
        // After rewards and then stations, only index 2 stays attached; the rewards fragment at
        // index 1 is detached again.
        assertEquals(listOf("bottomNavigation#2"), shown())
        // Back from a tab other than home goes to home, index 0, not to the rewards tab opened
        // before.
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.actionHome, main.vb.bottomNavigation.selectedItemId)
        assertEquals(listOf("bottomNavigation#0"), shown())
        tap(R.id.actionProfile)
        // recreate() builds a new activity instance, so main is reassigned for the later taps; the
        // profile tab, index 3, must come back as the only attached tab.
        main = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("bottomNavigation#3"), shown())
        tap(R.id.actionHome)
        assertEquals(R.id.actionHome, main.vb.bottomNavigation.selectedItemId)
        assertEquals(listOf("bottomNavigation#0"), shown())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCardButtonAboveTheBarOpensTheCardAndAYellowFraudLevelWarnsFirst() {
        val main = start()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The button's centre shows its colour over the bottom bar, and a tap there opens the card.
        val at = IntArray(2).also { main.vb.fab.getLocationInWindow(it) }
        // The button's centre in window coordinates: for example, a 56-pixel button at (100, 800)
        // gives (128, 828). The same point is used for the pixel read and for the touch.
        val x = at[0] + main.vb.fab.width / 2f
        val y = at[1] + main.vb.fab.height / 2f
        val root = main.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        assertEquals(main.getColor(R.color.main_accent), screen.getPixel(x.toInt(), y.toInt()))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The events go through the decor view, so whatever view is on top at that point
            // receives them, not the button directly.
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(LoyaltyCardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        app.component().persistentDataSource.customerData = CustomerResponse("c1", fraudLevel = FraudLevel.Yellow)
        // Called directly instead of through a tap; with a Yellow fraud level it starts the
        // warning screen instead of the card.
        main.openLoyaltyCardChecked()
        assertEquals(FraudWarningActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCardShortcutOpensTheCardAndTheCardsCouponsLinkOpensTheRewardsTab() {
        app.component().persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        // Built straight from the main intent with the shortcut action, skipping the splash; the
        // card is started for a result.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.component().mainIntent().setAction("SHORTCUT_ACTION_SHOW_LOYALTY_CARD")).setup().get()
        val card = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoyaltyCardActivity::class.java.name, card.intent.component!!.className)
        // Returning result code 5002 from the card must make the main screen select the rewards
        // tab.
        shadowOf(main).receiveResult(card.intent, 5002, null)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.actionRewards, main.vb.bottomNavigation.selectedItemId)
    }

    @Test
    fun thePayAtThePumpShortcutOpensPayAtPump() {
        app.component().persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        // The action is taken from ShortcutConfiguration.MOBILE_PAYMENT, so the test follows
        // whatever value it holds.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.component().mainIntent().setAction(ShortcutConfiguration.MOBILE_PAYMENT.action)).setup().get()
        ShadowLooper.idleMainLooper()
        val home = main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        assertEquals(R.id.setupFlowIntroFragment, home.navController.currentDestination?.id)
        assertTrue(main.findViewById<View>(R.id.setupFlowIntroStart).isShown)
    }

    @Test
    fun aLinkInTheAppsSchemeOpensItsScreenAndAPumpQrLinkReachesTheApp() {
        app.component().persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        val qr = Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.pump_link_host)}/%23pump/v1/st-1/2")).addCategory(Intent.CATEGORY_BROWSABLE)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${app.getString(R.string.deep_link_scheme)}://rewards")).addCategory(Intent.CATEGORY_BROWSABLE)
        // With flags 0, resolveActivity checks the manifest's intent filters. Both the QR link on
        // the pump link host and the link in the app's own scheme must resolve to SplashActivity.
        for (intent in listOf(qr, link)) assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // Only the scheme link is followed through: the splash forwards it, and the main screen
        // must open the rewards tab, index 1, as the only attached tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.actionRewards, main.vb.bottomNavigation.selectedItemId)
        val rewards = main.supportFragmentManager.findFragmentByTag("bottomNavigation#1") as NavHostFragment
        assertEquals(R.id.rewardsFragment, rewards.navController.currentDestination?.id)
        assertEquals(listOf("bottomNavigation#1"), main.supportFragmentManager.fragments.filter { !it.isDetached }.map { it.tag })
    }

    @Test
    fun losingTheConnectionWarnsAndDisablesTheOnlineTabs() {
        val main = start()
        // The test sets currentFragmentClass itself instead of navigating to the dashboard.
        main.currentFragmentClass = DashboardFragment::class.java
        // Every registered callback is told that the active network was lost, as happens when the
        // device disconnects.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        // Changes are published after 300 ms of quiet.
        Thread.sleep(600)
        // The real sleep covers twice the quiet period; idling the looper afterwards delivers the
        // published change to the UI.
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.vb.bottomNavigation.menu.getItem(1).isEnabled)
        assertEquals(View.VISIBLE, main.vb.offlineBanner.visibility)
    }

    @Test
    fun onTheDashboardTheSecondBackPressLeaves() {
        val main = start()
        main.currentFragmentClass = DashboardFragment::class.java
        main.onBackPressedDispatcher.onBackPressed()
        // The first press sets pendingRefresh and shows the toast but keeps the activity open;
        // only the second press finishes it.
        assertTrue(main.pendingRefresh)
        assertEquals(main.getString(R.string.dashboard_press_again), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
        // Runs the rest of the lifecycle so the finished activity is torn down.
        controller.pause().stop().destroy()
    }

    @Test
    fun withoutASessionTheMainScreenHandsBackToTheSplash() {
        // Built without the splash and with no token stored, so the activity finds no session.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePromoBannerClosesForGood() {
        val main = start()
        // The flag is set after start(), so updatePromoBannerVisibility() is called by hand to
        // apply it.
        app.component().persistentDataSource.isPromoBannerVisible = true
        main.updatePromoBannerVisibility()
        val banner = main.findViewById<View>(R.id.promo_message)
        banner.performClick()
        assertEquals(View.GONE, banner.visibility)
        // The closed state is stored, not just hidden on screen, so the banner stays closed on
        // later starts.
        assertFalse(app.component().persistentDataSource.isPromoBannerVisible)
    }
}
