/*
 * Plants a Timber tree that records each logged throwable. It then makes the application refuse to
 * start activities that nothing handles, and clicks a phone number through DialClickListener. The
 * test passes only when exactly one throwable was logged and it is an ActivityNotFoundException,
 * so the click must log the failure instead of throwing it out of onClick.
 */
package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** A phone number tapped on a device without a dialer is logged, with Firebase not running. */
@RunWith(RobolectricTestRunner::class)
class DialClickListenerTest {
    private val logged = ArrayList<Throwable?>()

    /**
     * Removes the recording tree so later tests do not log into this list.
     */
    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun missingDialerIsLoggedNotThrown() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged.add(t)
            }
        })
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device without a dialer.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).checkActivities(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val number = TextView(activity).apply { text = "+36 1 234 5678" }

        DialClickListener(number).onClick(number)

        // single() fails when nothing, or more than one thing, was logged.
        assertTrue(logged.single() is ActivityNotFoundException)
    }
}
