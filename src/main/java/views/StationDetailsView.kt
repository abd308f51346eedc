package views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The station details sheet; the top of its [anchorView] is the height the sheet peeks at. */
class StationDetailsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField
    var anchorView: android.view.View? = null
}
