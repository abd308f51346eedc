/*
 * Tests the Marketing Cloud inbox and the handling of push-message taps under Robolectric. The app
 * starts the way the launcher starts it: the splash activity is built from the launch intent,
 * MainActivity is built from the splash's next started intent, and the main looper is idled so
 * fragments and badges settle. fromSdk reaches the SDK's objects through nested callbacks, and the
 * tests use it to seed inbox messages and to get the notification launch-intent provider. A token
 * write stands for a signed-in session, so it has to happen before the activity it should affect
 * is built or the tap it should affect is made.
 */
package hu.jalbenex.core.ui.inbox

import android.app.PendingIntent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.MarketingCloudManager
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.controller.web.LinkHandlerActivity
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inbox of Marketing Cloud messages, opened from the home tab, and the tap on a push message. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()

    /**
     * Reads the component's Marketing Cloud manager once for each test instance, before any test
     * asks the SDK for its inbox or its intent provider.
     */
    init {
        app.component.marketingCloudManager
    }

    /**
     * Returns whatever request computes from the SDK and the inbox manager. Both callbacks must
     * run before requestSdk returns; if they don't, result is still null and the !! throws.
     */
    private fun <T> fromSdk(request: (SFMCSdk, InboxMessageManager) -> T): T {
        var result: T? = null
        SFMCSdk.requestSdk { sdk -> MarketingCloudManager.requestSdk { result = request(sdk, it) } }
        return result!!
    }

    @Test
    fun theInboxFromTheHomeTabShowsItsMessagesAndOpeningOneMarksItReadAndClearsTheBadge() {
        val inbox = fromSdk { _, inbox -> inbox }
        inbox.addMessage(InboxMessage("m-1", "Fuel discount", "https://example.com/offer", Date()))
        // Written before the splash is built, so the launch runs with a stored session.
        app.component.persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The splash's next started intent is the one that builds MainActivity, the same path a
        // real launch takes.
        val host = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The inbox button's badge counts the unread message.
        val badge = { host.findViewById<TextView>(R.id.dashboardInboxBadge) }
        assertEquals(View.VISIBLE to "1", badge().visibility to badge().text.toString())
        // The dashboard's inbox button takes this action of the home tab.
        val dashboard = host.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it is DashboardFragment }
        NavHostFragment.findNavController(dashboard).navigate(R.id.action_dashboardFragment_to_inboxFragment)
        shadowOf(Looper.getMainLooper()).idle()

        val title = host.findViewById<TextView>(R.id.inboxMessageTitle)
        assertEquals("Fuel discount", title.text.toString())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.unreadIndicator).visibility)
        assertEquals(1, inbox.unreadMessageCount)

        // The row takes a tap only some time after the last one (the clock starts near zero here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.findViewById<View>(R.id.inboxMessageClickableTarget).performClick()
        // The tap alone marks the message read, so the SDK's unread count drops from 1 to 0.
        assertEquals(0, inbox.unreadMessageCount)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LinkHandlerActivity::class.java.name, opened.component!!.className)
        assertEquals("https://example.com/offer", opened.getStringExtra(LinkHandlerActivity.EXTRA_URL))
        // Back on the home tab nothing is unread: the badge hides.
        host.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, badge().visibility)
    }

    @Test
    fun aPushMessageTapOpensItsLinkOnceSignedInAndTheSplashBefore() {
        val provider = fromSdk { sdk, _ -> sdk.launchIntentProvider }
        // Builds the notification's PendingIntent through the SDK's provider for a message with
        // this url and the id "p-1". It returns the Intent the PendingIntent wraps, so each tap
        // can be checked without starting anything.
        fun tap(url: String?) = shadowOf(provider.getNotificationPendingIntent(app, NotificationMessage(url, mapOf("id" to "p-1"))) as PendingIntent).savedIntent

        // With no stored token, the tap leads to the splash.
        assertEquals(SplashActivity::class.java.name, tap("https://example.com/news").component!!.className)
        app.component.persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        // The url's surrounding spaces are trimmed before it goes into the link handler's
        // EXTRA_URL.
        val link = tap(" https://example.com/news ")
        assertEquals(LinkHandlerActivity::class.java.name, link.component!!.className)
        assertEquals("https://example.com/news", link.getStringExtra(LinkHandlerActivity.EXTRA_URL))
        // A message with no url opens MainActivity.
        assertEquals("hu.jalbenex.core.controller.main.MainActivity", tap(null).component!!.className)
    }
}
