/*
 * Calls trackScreen on a plain activity and reads the last entry of the application's analytics
 * log. It expects a screen_view event carrying the screen enum's name and the activity's simple
 * class name.
 */
package app.ui

import android.app.Activity
import app.analytics.AnalyticsManager
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.domain.model.ScreenName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen shown is logged by the application's analytics. */
@RunWith(RobolectricTestRunner::class)
class ScreenTrackingTest {
    @Test
    fun screenViewReachesTheAppAnalytics() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        activity.trackScreen(ScreenName.INBOX)

        // last() throws on an empty log, so the test also fails when nothing was logged.
        val entry = (activity.application as CoreApplication).analyticsManager.log.last()
        assertEquals(AnalyticsManager.Entry("screen_view", mapOf("screen_name" to "INBOX", "screen_class" to "Activity")), entry)
    }
}
