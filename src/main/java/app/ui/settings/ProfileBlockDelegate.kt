/*
 * Prepares a profile block row for a view holder. It looks up the root, title, subtitle, arrow and
 * icon views once, then registers a ProfileBlockBinder that holds them with the click handler.
 */
package app.ui.settings

import hu.jalbenex.core.R
import android.view.View
import android.widget.ImageView
import app.ui.adapter.AdapterDelegateScope
import profile.ProfileBlockClickHandler
import hu.jalbenex.core.ui.common.RemoteTextView

class ProfileBlockDelegate(private val onClick: ProfileBlockClickHandler) :
    (AdapterDelegateScope) -> Unit {

    override fun invoke(holder: AdapterDelegateScope) {
        val root = holder.itemView
        val title = holder.findViewById<RemoteTextView>(R.id.profileBlockTitle)
        val subTitle = holder.findViewById<RemoteTextView>(R.id.profileBlockSubTitle)
        val arrow = holder.findViewById<View>(R.id.profileBlockArrow)
        val icon = holder.findViewById<ImageView>(R.id.profileBlockIcon)

        holder.bind(
            ProfileBlockBinder(root, holder, title, subTitle, arrow, icon, onClick)
        )
    }
}
