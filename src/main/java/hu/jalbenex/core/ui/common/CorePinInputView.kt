/*
 * Turns taps on a ten-key pad into a PIN string of a set length and reports it through
 * PinInputActionListener. setPinLength must be called first: until then pinLength stays -1, and
 * appendDigit and deleteDigit return at once. The click listeners attached in init are each given
 * this view. Each accepted digit or deletion triggers onPinLengthChanged and a short vibration,
 * and reaching the length disables every button and calls onPinComplete. A new setPinLength call
 * clears the PIN and enables the pad again for the next attempt.
 */
package hu.jalbenex.core.ui.common

import clicks.setOnClick
import app.ui.FeatureFlags
import app.ui2.PinCallbackClickListener
import app.ui2.PinFillOnesLongClickListener
import app.ui2.PinFillSixLongClickListener
import app.ui2.PinInputClickListener
import app.ui2.PinInputLongClickListener
import app.ui2.PinKeyClickListener

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.withStyledAttributes
import androidx.core.view.isInvisible

class CorePinInputView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val vibrator: Vibrator = FeatureFlags.vibrator(context)
    private val numericButtons by lazy {
        // Index n holds the key for digit n+1, and index 9 holds 0. The list is resolved on first
        // use, which must come after init has inflated the layout.
        listOf<View>(
            findViewById(R.id.pin_button_1),
            findViewById(R.id.pin_button_2),
            findViewById(R.id.pin_button_3),
            findViewById(R.id.pin_button_4),
            findViewById(R.id.pin_button_5),
            findViewById(R.id.pin_button_6),
            findViewById(R.id.pin_button_7),
            findViewById(R.id.pin_button_8),
            findViewById(R.id.pin_button_9),
            findViewById(R.id.pin_button_0),
        )
    }
    private val biometricButton by lazy {
        findViewById<View>(R.id.pin_button_biometric)
    }

    private val backspaceButton by lazy {
        findViewById<View>(R.id.pin_button_backspace)
    }

    private var pin = ""
    /**
     * -1 means no length has been set yet, because setPinLength only accepts values of 1 or more.
     */
    private var pinLength = -1
    var onPinInputActionListener: PinInputActionListener? = null
    var onBiometricButtonPressed: (() -> Unit)? = null
    /**
     * The initial true is stored without running the setter. The styled attribute read in init
     * then runs the setter, which shows or hides the biometric key; isInvisible keeps the key's
     * space in the layout.
     */
    var displayBiometricButton = true
        set(value) {
            field = value
            biometricButton.isInvisible = !value
        }

    fun vibrate(duration: Long) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun deleteDigit(deleteAll: Boolean) {
        if (pinLength == -1) return

        // An empty PIN is left as it is: the user gets the longer 150 ms vibration and no length
        // callback.
        if (pin.isNotEmpty()) {
            pin = if (deleteAll) {
                ""
            } else {
                pin.dropLast(1)
            }
            onPinInputActionListener?.onPinLengthChanged(pin.length)
            vibrate(50)
        } else {
            vibrate(150)
        }
    }

    fun appendDigit(digit: String) {
        if (pinLength == -1) return

        pin += digit
        onPinInputActionListener?.onPinLengthChanged(pin.length)
        vibrate(50)
        // With pinLength 4, the fourth digit makes "1234", whose length 4 meets the limit. The pad
        // is disabled before onPinComplete("1234") runs, and the listener can call setPinLength to
        // start again.
        if (pin.length >= pinLength) {
            isEnabled = false
            onPinInputActionListener?.onPinComplete(pin)
        }
    }

    fun setPinLength(length: Int) {
        if (length < 1) {
            throw AssertionError("pinLength param should be bigger than 0")
        }
        // Re-enables the buttons that were disabled when the previous PIN completed.
        isEnabled = true
        pinLength = length
        pin = ""
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (button in numericButtons) {
            button.isEnabled = enabled
        }
        biometricButton.isEnabled = enabled
        backspaceButton.isEnabled = enabled
    }

    interface PinInputActionListener {
        fun onPinComplete(pin: String)
        fun onPinLengthChanged(pinLength: Int)
    }

    init {
        // Inflated first so the lazy findViewById lookups, including the one in the
        // displayBiometricButton setter, find their views.
        LayoutInflater.from(context).inflate(R.layout.view_pin_input, this, true)
        context.withStyledAttributes(attrs, R.styleable.CorePinInputView) {
            displayBiometricButton = getBoolean(0, true)
        }

        for (button in numericButtons) {
            button.setOnClick(PinKeyClickListener(this))
        }

        backspaceButton.setOnClick(PinInputClickListener(this))
        backspaceButton.setOnLongClickListener(PinInputLongClickListener(this))

        biometricButton.setOnClick(PinCallbackClickListener(this))

        // These long-click listeners are attached only when the debugMode boolean resource is
        // true.
        if (resources.getBoolean(R.bool.debugMode)) {
            numericButtons[1].setOnLongClickListener(PinFillOnesLongClickListener(this))
            numericButtons[6].setOnLongClickListener(PinFillSixLongClickListener(this))
        }
    }
}
