package app.ui2

import android.widget.SeekBar
import hu.jalbenex.core.ui.common.CoreSeekBar

/**
 * Updates the [CoreSeekBar] on progress changes and forwards SeekBar change events to its external listener.
 */
class SeekBarChangeForwarder(
    val coreSeekBar: CoreSeekBar
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Labels are refreshed before the external listener runs, so it sees labels matching the
        // new progress; a null listener just gets nothing.
        coreSeekBar.updateLabels(seekBar)
        coreSeekBar.seekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        coreSeekBar.seekBarChangeListener?.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        coreSeekBar.seekBarChangeListener?.onStopTrackingTouch(seekBar)
    }
}
