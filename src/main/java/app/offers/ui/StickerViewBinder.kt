/*
 * Holder setup for sticker rows that builds a StickerItemBinding by hand. It looks up each
 * required child of the item view in a fixed order and stops at the first one that is missing.
 * When every view is found, it wires the see-details click to a StickerClickListener and registers
 * a StickerDetailsBinder for each bind. A missing view ends in a NullPointerException that names
 * that id's resource, and nothing is wired. Setup runs once per holder, so one binding and one
 * listener serve every item the holder later binds.
 */
package app.offers.ui

import android.view.View
import android.view.ViewGroup
import app.databinding.StickerItemBinding
import app.stickers.StickerTapCallback
import clicks.setOnClick
import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView
import hu.jalbenex.core.ui.common.RemoteTextView
import androidx.viewbinding.ViewBindings
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class StickerViewBinder(
    val onStickerTap: StickerTapCallback) : (AdapterDelegateViewHolder<*>) -> Unit {

    override fun invoke(delegate: AdapterDelegateViewHolder<*>) {
        val root = delegate.itemView
        // Id of the view looked up last; reported when that view is missing.
        var missingId = 2131362213
        val brandIconView = ViewBindings.findChildViewById<View>(root, 2131362213) as IconWithLoadingAndFallbackView?
        if (brandIconView != null) {
            // The item view becomes the binding's root; a root that is not a ViewGroup throws
            // ClassCastException here.
            val group = root as ViewGroup
            // missingId is updated before each lookup, so when a check fails it holds the id that
            // was just tried; for example, if the title view is absent, the message names
            // 2131362222.
            missingId = 2131362217
            // This view, the next one and the view checked just before seeDetailsView are only
            // tested for presence; none of them is passed to StickerItemBinding.
            if ((ViewBindings.findChildViewById<View>(root, 2131362217) as RemoteTextView?) != null) {
                missingId = 2131362218
                if ((ViewBindings.findChildViewById<View>(root, 2131362218) as RemoteTextView?) != null) {
                    missingId = 2131362219
                    val iconView = ViewBindings.findChildViewById<View>(root, 2131362219) as IconWithLoadingAndFallbackView?
                    if (iconView != null) {
                        missingId = 2131362220
                        val collectedView = ViewBindings.findChildViewById<View>(root, 2131362220) as RemoteTextView?
                        if (collectedView != null) {
                            missingId = 2131362221
                            val subtitleView = ViewBindings.findChildViewById<View>(root, 2131362221) as RemoteTextView?
                            if (subtitleView != null) {
                                missingId = 2131362222
                                val titleView = ViewBindings.findChildViewById<View>(root, 2131362222) as RemoteTextView?
                                if (titleView != null) {
                                    missingId = 2131362223
                                    val validityView = ViewBindings.findChildViewById<View>(root, 2131362223) as RemoteTextView?
                                    if (validityView != null) {
                                        missingId = 2131362607
                                        if ((ViewBindings.findChildViewById<View>(root, 2131362607) as View?) != null) {
                                            missingId = 2131363128
                                            val seeDetailsView = ViewBindings.findChildViewById<View>(root, 2131363128) as RemoteTextView?
                                            if (seeDetailsView != null) {
                                                missingId = 2131364060
                                                val transitionHelper = ViewBindings.findChildViewById<View>(root, 2131364060) as View?
                                                if (transitionHelper != null) {
                                                    // The argument order must match StickerItemBinding's
                                                    // constructor; the click listener and the details
                                                    // binder read their views back through this binding.
                                                    val binding = StickerItemBinding(
                                                        group, brandIconView, iconView, collectedView,
                                                        subtitleView, titleView, validityView, seeDetailsView,
                                                        transitionHelper
                                                    )
                                                    // The listener is set once here, not on each bind;
                                                    // it reads the bound item only when the view is
                                                    // clicked.
                                                    seeDetailsView.setOnClick(
                                                        StickerClickListener(onStickerTap, binding, delegate)
                                                    )
                                                    delegate.bind(StickerDetailsBinder(binding, delegate))
                                                    // Returning here is the only path that skips the
                                                    // throw below.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns missingId into a name for
        // the message and itself throws if the id is unknown.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
