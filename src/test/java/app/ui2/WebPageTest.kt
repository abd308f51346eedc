/*
 * Puts one inbox message into the messaging SDK, stores a token, starts the main activity at the
 * home tab, then opens the inbox and taps the message. The link activity is built from the intent
 * that tap started, so its web view and loading view can be checked. While the URL loads, the
 * loading view shows; after onPageFinished it is gone and the page is visible. The same web view
 * client must then take an app-scheme link and start a view intent for it.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.auth.MarketingCloudManager
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.web.LinkHandlerActivity
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import hu.jalbenex.core.ui.rewards.Screens
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web page opened in the app (here an inbox message's link): loading, then shown; app links go to the app. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    /**
     * The test application is the app's CoreApplication, which is what makes its component
     * reachable.
     */
    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()

    /**
     * Reads the marketing cloud manager from the component when the test object is built, before
     * the test calls requestSdk.
     */
    init {
        app.component.marketingCloudManager
    }

    @After
    fun close() = Screens.closeAll()

    /**
     * A main-frame GET request with a gesture, because shouldOverrideUrlLoading takes a request
     * object rather than a URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theInboxLinkShowsItsPageOnceLoadedAndHandsAppLinksToTheApp() {
        MarketingCloudManager.requestSdk { it.addMessage(InboxMessage("m-1", "Fuel discount", "https://example.com/offer", Date())) }
        app.component.persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        val main = Screens.startAt(R.id.actionHome)
        // Advances the main looper's clock by one second, so work the screens posted with a delay
        // runs before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.dashboardInboxButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.inboxMessageClickableTarget).performClick()

        // Robolectric does not launch started activities itself, so the intent recorded by the
        // main activity is used to build the link activity.
        val page = Robolectric.buildActivity(LinkHandlerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val web = page.findViewById<WebView>(R.id.linkHandlerWebView)
        val loading = page.findViewById<View>(R.id.linkHandlerLoading)
        assertEquals("https://example.com/offer", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, loading.visibility)
        // The shadow returns the client that the activity set on the web view.
        val client = shadowOf(web).webViewClient
        // Robolectric loads no real page, so the finished callback is invoked by hand.
        client.onPageFinished(web, "https://example.com/offer")
        assertEquals(View.GONE, loading.visibility)
        assertEquals(View.VISIBLE, web.visibility)

        // True means the client handles the link itself instead of loading it in the web view.
        assertTrue(client.shouldOverrideUrlLoading(web, request("jalbenex://rewards")))
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("jalbenex://rewards", opened.dataString)
    }
}
