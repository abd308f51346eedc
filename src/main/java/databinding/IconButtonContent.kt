package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of layout core_button inside a CoreButton. */
class IconButtonContent(
    private val root: View,
    val imageStart: ImageView,
    val imageEnd: ImageView,
    val label: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
