/*
 * Wraps a SeekBar with a progress label that follows the thumb, plus optional min and max labels.
 * init reads the max, min, start progress and a label format from styled attributes. It then gives
 * the SeekBar a SeekBarChangeForwarder built with this view and posts a first updateLabels call to
 * the main looper, so that call runs after construction. seekBarChangeListener is only stored by
 * this class, and the two setOnSeekBarChangeListener overloads replace it.
 */
package hu.jalbenex.core.ui.common

import app.ui.getStringOrResource
import app.ui2.SeekBarChangeForwarder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class CoreSeekBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val seekBar by lazy {
        findViewById<SeekBar>(R.id.seek_bar)
    }

    private val thumbProgress by lazy {
        findViewById<TextView>(R.id.seek_bar_progress)
    }

    private val minText by lazy {
        findViewById<TextView>(R.id.seek_bar_min_text)
    }

    private val maxText by lazy {
        findViewById<TextView>(R.id.seek_bar_max_text)
    }
    /**
     * Format string applied to the min and max values; when it is null, both labels are hidden.
     */
    private val labelFormat: String?
    private var minProgress = DEFAULT_VALUE + 1

    var progress: Int
        get() = seekBar.progress
        set(value) {
            seekBar.progress = value
        }

    /**
     * Reports enabled only when both this frame and the inner SeekBar are enabled.
     */
    override fun isEnabled(): Boolean = super.isEnabled() && seekBar.isEnabled

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        seekBar.isEnabled = enabled
    }

    var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    fun setOnSeekBarChangeListener(
        listener: (SeekBar?, progress: Int, fromUser: Boolean) -> Unit,
    ) {
        // Adapts a lambda to the listener interface; the start and stop of tracking are ignored.
        seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener.invoke(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        }
    }

    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        seekBarChangeListener = listener
    }

    fun updateLabels(seekBar: SeekBar) {
        thumbProgress.text = seekBar.progress.toString()
        // Keeps the progress label horizontally aligned with the thumb
        (thumbProgress.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            val min = seekBar.min
            // The bias is the progress as a fraction of the range. With min 1, max 100 and
            // progress 50, (50 - 1) / 99 ≈ 0.495, which places the label just left of center.
            // Assigning layoutParams again makes the new bias take effect.
            it.horizontalBias = (seekBar.progress.toFloat() - min) / (seekBar.max - min)
            thumbProgress.layoutParams = it
        }
        minText.isVisible = labelFormat != null
        maxText.isVisible = labelFormat != null
        labelFormat?.let {
            minText.text = it.format(seekBar.min)
            maxText.text = it.format(seekBar.max)
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_seek_bar, this, true)
        val attributesTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CoreSeekBar, 0, 0)
        // The max is set before the min and the progress so both are checked against the final
        // range. The default max is 100 and the default min is 1.
        seekBar.max = attributesTypedArray.getInt(0, DEFAULT_VALUE + 100)
        minProgress =
            attributesTypedArray.getInt(3, minProgress)
        seekBar.min = minProgress
        // The starting progress defaults to the minimum.
        seekBar.progress = attributesTypedArray.getInt(1, minProgress)
        labelFormat = attributesTypedArray.getStringOrResource(2, this)
        // Recycled right after use, because obtainStyledAttributes does not release the array on
        // its own.
        attributesTypedArray.recycle()

        seekBar.setOnSeekBarChangeListener(SeekBarChangeForwarder(this))

        Handler(Looper.getMainLooper()).post { updateLabels(seekBar) }
    }
}
