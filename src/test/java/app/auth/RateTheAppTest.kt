/*
 * Drives the real app from the splash screen into the main screen. It opens a coupon's detail in
 * the home tab twice and closes it with back each time. The stored last-rating time decides the
 * outcome. A time one day old is left unchanged. A time older than
 * RateTheAppHandler.RATING_INTERVAL_MS is replaced by the time of the new prompt. The server runs
 * on the port of base_url and is stopped after the test.
 */
package app.auth

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.CouponDetailAction
import backend.BackendServer
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.ui.coupondetail.CouponDetailFragment
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rate-the-app, asked when the coupon screen that the home tab opened closes, at most once in its interval. */
@RunWith(RobolectricTestRunner::class)
class RateTheAppTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer(port = Uri.parse(Screens.component.application.getString(R.string.base_url)).port).start()
        // Signs in before any screen starts, so the splash screen goes on to the main screen.
        Screens.signIn()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun closingTheCouponScreenAsksForARatingOnlyWhenTheLastOneIsOlderThanTheInterval() {
        val data = Screens.component.persistentDataSource
        val app = Screens.component.application
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Not closed: destroyed on its first tab, the main screen trips NavHostFragment.onDestroyView (the tabs share one container).
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The home tab's host is found by its bottom-navigation tag.
        val home = main.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        // Waits until the coupon fragment is shown and its view model has set rateTheApp. It then
        // presses back, waits until the fragment is removed and returns its coupon id, so the
        // second round opens the same coupon.
        fun closeTheCoupon(): String {
            Screens.waitUntil { home.childFragmentManager.primaryNavigationFragment is CouponDetailFragment }
            val coupon = home.childFragmentManager.primaryNavigationFragment as CouponDetailFragment
            Screens.waitUntil { coupon.viewModel.rateTheApp != null }
            main.onBackPressedDispatcher.onBackPressed()
            Screens.waitUntil { !coupon.isAdded }
            return coupon.args.couponId
        }
        // 86,400,000 ms, one day.
        val day = 24 * 60 * 60 * 1000L
        val yesterday = System.currentTimeMillis() - day
        data.lastRatingShownDateTime = yesterday
        home.navController.navigate(CouponDetailAction("cp-1", false))
        val couponId = closeTheCoupon()
        // A time one day old leaves the stored value unchanged, as this assert expects.
        assertEquals(yesterday, data.lastRatingShownDateTime)

        val before = System.currentTimeMillis()
        // One day past the interval is older than the interval, so closing the coupon must store a
        // time at or after before.
        data.lastRatingShownDateTime = before - RateTheAppHandler.RATING_INTERVAL_MS - day
        home.navController.navigate(CouponDetailAction(couponId, false))
        closeTheCoupon()
        assertTrue(data.lastRatingShownDateTime!! >= before)
    }
}
