/*
 * Starts a server on the port of the app's base_url, signs in and opens the home tab, then clicks
 * the story titled Summer fuel deals. The viewer activity is built from the intent the main
 * activity started. Taps near the viewer's right and left edges step forward and back through the
 * stories, checked by the title shown, and stepping past the last story finishes the viewer.
 */
package calbedex.widget

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.calbedex.android_sdk.ui.slider.CalbedexMeHandlerActivity
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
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

/** The home tab's stories row, loaded from the stories server, and the story viewer it opens. */
@RunWith(RobolectricTestRunner::class)
class StoriesViewerTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // The port is read from the app's base_url string, so the app's requests reach this
        // server; Uri.getPort returns -1 when the URL names no port.
        server = BackendServer(port = Uri.parse(app.getString(R.string.base_url)).port).start()
        Screens.signIn()
    }

    @After
    fun stop() {
        Screens.closeAll()
        server.stop()
    }

    /**
     * Sends a down then an up at horizontal position x, halfway down the view, draining the main
     * looper after each so the viewer reacts before the title is read.
     */
    private fun tap(view: View, x: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theStoriesRowOpensTheViewerWhichMovesThroughTheStories() {
        val main = Screens.startAt(R.id.actionHome)
        val story = Screens.waitFor(main.window.decorView, "Summer fuel deals")!!
        story.performClick()
        // The story click must set skipStopHandling on the main activity as it hands over to the
        // viewer.
        assertTrue(main.skipStopHandling)

        // The viewer is built from the intent the main activity recorded, since Robolectric starts
        // no activity on its own.
        val viewer = Robolectric.buildActivity(CalbedexMeHandlerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun title() = viewer.findViewById<TextView>(R.id.storyViewerTitle).text.toString()
        assertEquals("Summer fuel deals", title())
        val gestures = viewer.findViewById<View>(R.id.storyViewerGestures)
        // A tap ten pixels from the right edge steps forward; a tap ten pixels from the left edge
        // steps back.
        tap(gestures, gestures.width - 10f)
        assertEquals("New car wash", title())
        tap(gestures, 10f)
        assertEquals("Summer fuel deals", title())
        tap(gestures, gestures.width - 10f)
        tap(gestures, gestures.width - 10f)
        // The pinned story comes last; moving on from it closes the viewer.
        assertEquals("How to collect points", title())
        tap(gestures, gestures.width - 10f)
        assertTrue(viewer.isFinishing)
    }
}
