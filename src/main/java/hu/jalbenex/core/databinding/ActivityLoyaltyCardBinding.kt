package hu.jalbenex.core.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout activity_loyalty_card that the code reaches through a binding. */
class ActivityLoyaltyCardBinding private constructor(private val root: View, @JvmField val toolbar: Toolbar) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun bind(root: View) = ActivityLoyaltyCardBinding(root, root.findViewById(R.id.loyaltyCardToolbar))
    }
}
