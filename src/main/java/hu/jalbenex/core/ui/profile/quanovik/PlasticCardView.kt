package hu.jalbenex.core.ui.profile.quanovik

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import hu.jalbenex.core.R

/** The picture of the plastic card: red while its number is refused, its own colour again after [reset]. */
class PlasticCardView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        reset()
    }

    fun showError() = setBackgroundColor(context.getColor(R.color.core_error))

    fun reset() = setBackgroundColor(context.getColor(R.color.quanovik_card))
}
