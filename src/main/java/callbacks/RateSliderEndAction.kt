package callbacks

import hu.jalbenex.core.ui.common.ColorfulRateSliderView

/** Runs when the pointer has come to rest on an item: reports that item's index. */
class RateSliderEndAction(private val slider: ColorfulRateSliderView, private val index: Int) : Runnable {
    override fun run() {
        slider.finalValueSelectedListener?.invoke(index)
    }
}
