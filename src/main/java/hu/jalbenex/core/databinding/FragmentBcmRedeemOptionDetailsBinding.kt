/*
 * Binds the sticker redeem-option details screen. bind takes the inflated root, finds the loading
 * cover, toast, texts, prices and buttons by id under it, and keeps them all with that root. The
 * loading cover is not bound as a layout of its own; it is wrapped so callers can still treat it
 * as a binding.
 */
package hu.jalbenex.core.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout fragment_bcm_redeem_option_details; fullScreenLoadingView is its loading cover. */
class FragmentBcmRedeemOptionDetailsBinding private constructor(
    private val root: View,
    val fullScreenLoadingView: ViewBinding,
    val toast: CoreToast,
    val icon: ImageView,
    val title: TextView,
    val description: TextView,
    val requiredStickersText: TextView,
    val discountedPrice: TextView,
    val originalPrice: TextView,
    val freeTextTag: TextView,
    val missingStampsText: TextView,
    val redeemButton: Button,
    val dismissText: TextView,
) : ViewBinding {
    /**
     * The same root that bind searched, so every field is a descendant of it.
     */
    override fun getRoot(): View = root

    companion object {
        /**
         * Lets Java callers call bind as a static method on the class, not through its Companion.
         */
        @JvmStatic
        fun bind(root: View): FragmentBcmRedeemOptionDetailsBinding {
            // Found once, before the constructor call, so the lambda below returns this same view
            // on every call.
            val loading = root.findViewById<View>(R.id.fullScreenLoadingView)
            // ViewBinding has one method, getRoot, so the lambda becomes a binding whose root is
            // the found loading view.
            return FragmentBcmRedeemOptionDetailsBinding(
                root,
                ViewBinding { loading },
                root.findViewById(R.id.toast),
                root.findViewById(R.id.icon),
                root.findViewById(R.id.title),
                root.findViewById(R.id.description),
                root.findViewById(R.id.requiredStickersText),
                root.findViewById(R.id.discountedPrice),
                root.findViewById(R.id.originalPrice),
                root.findViewById(R.id.freeTextTag),
                root.findViewById(R.id.missingStampsText),
                root.findViewById(R.id.redeemButton),
                root.findViewById(R.id.dismissText),
            )
        }
    }
}
