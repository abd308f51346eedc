/*
 * Binds the redeem-success screen: bind looks up the icon, confirm button, action text and
 * go-to-coupons button by id under the inflated root, and getRoot hands that root back.
 */
package hu.jalbenex.core.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout fragment_bcm_redeem_success. */
class FragmentBcmRedeemSuccessBinding private constructor(
    private val root: View,
    val icon: ImageView,
    val confirmButton: Button,
    val actionText: TextView,
    val goToCouponsButton: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Makes bind callable from Java as a static method of this class.
         */
        @JvmStatic
        fun bind(root: View) = FragmentBcmRedeemSuccessBinding(
            root,
            root.findViewById(R.id.icon),
            root.findViewById(R.id.confirmButton),
            root.findViewById(R.id.actionText),
            root.findViewById(R.id.goToCouponsButton),
        )
    }
}
