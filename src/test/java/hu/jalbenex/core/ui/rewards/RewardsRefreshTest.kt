/*
 * Starts the app at the rewards tab and opens its Coupons tab. It then adds a coupon to the
 * signed-in member's record on the local BackendServer and calls the SwipeRefreshLayout's refresh
 * listener, expecting the new coupon to appear. The server has to start before signIn runs,
 * because signing in calls it.
 */
package hu.jalbenex.core.ui.rewards

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.rewards.Screens.waitFor
import hu.jalbenex.core.ui.rewards.Screens.waitUntil
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pulling a rewards page down loads the rewards again from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RewardsRefreshTest {

    /**
     * A new server is built for each test, and the member map the test edits is read from this
     * instance.
     */
    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        backend = BackendServer().start()
        // The token that signing in stores is the session that startAt launches the app with.
        Screens.signIn()
    }

    @After
    fun close() = Screens.closeAll()

    @After
    fun stop() = backend.stop()

    @Test
    fun pullingTheCouponsDownShowsACouponTheBackendAddedSince() {
        val root = Screens.startAt(R.id.actionRewards).window.decorView
        var tabs: TabLayout? = null
        // The tab strip fills only after the screen loads, so this waits until it exists and has a
        // tab. tabs is a var captured by the lambda, hence the !! below.
        waitUntil { tabs = root.findViewById(R.id.rewardsTabs); (tabs?.tabCount ?: 0) > 0 }
        // first throws NoSuchElementException if no tab has the title Coupons.
        tabs!!.getTabAt((0 until tabs!!.tabCount).first { tabs!!.getTabAt(it)!!.text == "Coupons" })!!.select()
        // The list must show a seeded coupon before the data changes, so Free wash can only come
        // from the refresh.
        val shown = waitFor(root, "10% off car wash")!!

        @Suppress("UNCHECKED_CAST")
        val loyalty = backend.member("anna@example.com")["loyalty"] as MutableMap<String, Any?>
        @Suppress("UNCHECKED_CAST")
        (loyalty["benefits"] as MutableList<Any?>).add(mapOf("id" to "cp-3", "title" to "Free wash", "code" to "WASH"))
        // Walks up the parents of the coupon's text view to the nearest enclosing
        // SwipeRefreshLayout. first throws if none encloses it.
        val swipe = generateSequence(shown as View) { it.parent as? View }.filterIsInstance<SwipeRefreshLayout>().first()
        // What the layout calls when the list is pulled down.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // waitFor returns null after 30 s instead of throwing, so assertNotNull is what fails the
        // test.
        assertNotNull(waitFor(root, "Free wash"))
    }
}
