/*
 * Exercises CorePinInputView by clicking its key views directly and recording what its listener
 * reports: every length change goes into `lengths` and every finished PIN into `completed`. Each
 * test gets a fresh pad built from an empty attribute set. The init block first moves the main
 * looper's clock past the keys' debounce and then installs the listener, so taps made in a test
 * body are counted.
 */
package hu.jalbenex.core.ui.common

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The PIN pad as the user taps its keys. */
@RunWith(RobolectricTestRunner::class)
class CorePinInputViewTest {

    private val pad = CorePinInputView(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build())
    private val lengths = mutableListOf<Int>()
    private val completed = mutableListOf<String>()

    init {
        // the keys ignore taps in the first 600 ms of the clock (their debounce)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        pad.onPinInputActionListener = object : CorePinInputView.PinInputActionListener {
            override fun onPinComplete(pin: String) { completed += pin }
            override fun onPinLengthChanged(pinLength: Int) { lengths += pinLength }
        }
    }

    private fun key(id: Int): View = pad.findViewById(id)

    @Test
    fun digitsAreCollectedUntilThePinIsComplete() {
        pad.setPinLength(4)
        // With a length of 4, the fourth digit completes the PIN, so "1905" is reported exactly
        // once. After that, both the digit keys and backspace are disabled.
        listOf(R.id.pin_button_1, R.id.pin_button_9, R.id.pin_button_0, R.id.pin_button_5).forEach { key(it).performClick() }
        assertEquals(listOf("1905"), completed)
        assertFalse(key(R.id.pin_button_2).isEnabled)
        assertFalse(key(R.id.pin_button_backspace).isEnabled)
    }

    @Test
    fun backspaceDeletesOneDigitAndALongPressDeletesAll() {
        pad.setPinLength(6)
        listOf(R.id.pin_button_1, R.id.pin_button_2, R.id.pin_button_3).forEach { key(it).performClick() }
        key(R.id.pin_button_backspace).performClick()
        key(R.id.pin_button_backspace).performLongClick()
        key(R.id.pin_button_7).performClick()
        // Trace: the three digits report 1, 2 and 3; the backspace reports 2; the long press
        // clears to 0; the 7 reports 1. Six digits are never reached, so nothing completes.
        assertEquals(listOf(1, 2, 3, 2, 0, 1), lengths)
        assertTrue(completed.isEmpty())
    }

    @Test
    fun keysDoNothingBeforeTheLengthIsSet() {
        // Before setPinLength, a digit tap is not recorded and reports no length change.
        key(R.id.pin_button_1).performClick()
        assertTrue(lengths.isEmpty())
    }
}
