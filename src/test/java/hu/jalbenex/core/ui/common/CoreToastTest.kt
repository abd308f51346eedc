/*
 * Checks CoreToast's timing by advancing the main looper's clock by hand. `after` moves the clock
 * and returns the toast's visibility, so consecutive calls add up to the elapsed time. A short
 * message hides at exactly 3 500 ms, and a 60-character title with a 31-character body hides at 5
 * 000 ms. A new message restarts the timer, and the close button hides the toast without waiting.
 */
package hu.jalbenex.core.ui.common

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The in-layout toast: shown with a message, hidden after its time or by its close button. */
@RunWith(RobolectricTestRunner::class)
class CoreToastTest {
    private val toast = CoreToast(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build())

    private fun after(millis: Long): Int {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
        return toast.visibility
    }

    @Test
    fun aShortMessageStaysThreeAndAHalfSecondsALongOneFive() {
        toast.showMessage("Saved")
        assertEquals("Saved", toast.findViewById<TextView>(R.id.toast_title).text.toString())
        // At 3 499 ms the toast is still visible; one more millisecond, at 3 500 ms in total,
        // hides it.
        assertEquals(View.VISIBLE, after(3_499))
        assertEquals(View.GONE, after(1))

        toast.showMessage("a".repeat(60), "b".repeat(31))
        assertEquals(View.VISIBLE, after(4_999))
        assertEquals(View.GONE, after(1))
    }

    @Test
    fun aNewMessageRestartsTheTimerAndCloseHidesAtOnce() {
        toast.showMessage("First")
        // After 6 000 ms in total the toast would be gone if the first timer had kept running. It
        // stays visible because the second message started a new 3 500 ms period.
        after(3_000)
        toast.showMessage("Second")
        assertEquals(View.VISIBLE, after(3_000))
        toast.findViewById<View>(R.id.toast_button_planner_close_button).performClick()
        // Visibility is read without idling the looper, so the close click has to hide the toast
        // synchronously.
        assertEquals(View.GONE, toast.visibility)
    }
}
