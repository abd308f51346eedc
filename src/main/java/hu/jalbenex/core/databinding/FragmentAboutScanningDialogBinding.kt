/*
 * Binds the about-scanning dialog's layout: bind looks up the image and the button under a given
 * root view and keeps them with that root.
 */
package hu.jalbenex.core.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout fragment_about_scanning_dialog. */
class FragmentAboutScanningDialogBinding private constructor(
    private val root: View,
    val image: ImageView,
    val button: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Both views are found by their ids under root, so bind needs the already inflated layout.
         */
        fun bind(root: View) = FragmentAboutScanningDialogBinding(root, root.findViewById(R.id.image), root.findViewById(R.id.button))
    }
}
