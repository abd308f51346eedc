/*
 * Unlike the other bindings, this one has a public constructor and no bind. The caller passes each
 * view, and root must be a ViewGroup.
 */
package app.databinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView
import hu.jalbenex.core.ui.common.RemoteTextView

/** The views of layout item_sticker, found by StickerViewBinder. */
class StickerItemBinding(
    private val root: ViewGroup,
    val brandIconView: IconWithLoadingAndFallbackView,
    val iconView: IconWithLoadingAndFallbackView,
    val collectedView: RemoteTextView,
    val subtitleView: RemoteTextView,
    val titleView: RemoteTextView,
    val validityView: RemoteTextView,
    val seeDetailsView: RemoteTextView,
    val transitionHelper: View,
) : ViewBinding {
    /**
     * Returns the ViewGroup as a plain View, since ViewBinding declares it that way.
     */
    override fun getRoot(): View = root
}
