/*
 * Binds one generic profile menu row from a BaseProfileBlockData item. It gives the row a
 * transition name based on its position and uses the item's menu id as the view id, then attaches
 * the click listener. Finally it fills the title, the optional subtitle, the arrow and the icon.
 */
package app.ui.settings

import android.view.View
import android.widget.ImageView
import app.ui.ViewExtensions
import app.ui.adapter.AdapterDelegateScope
import profile.ProfileBlockClickHandler
import hu.jalbenex.core.domain.model.profile.BaseProfileBlockData
import hu.jalbenex.core.ui.common.RemoteTextView

class ProfileBlockBinder(
    private val itemView: View,
    private val holder: AdapterDelegateScope,
    private val titleView: RemoteTextView,
    private val subtitleView: RemoteTextView,
    private val arrowView: View,
    private val iconView: ImageView,
    private val onClick: ProfileBlockClickHandler
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        with(holder) {
            // The adapter position keeps transition names unique per row; for example, position 3
            // gives TransitionName3.
            itemView.transitionName = "TransitionName$absoluteAdapterPosition"
            itemView.id = (item() as BaseProfileBlockData).menuId

            ViewExtensions.clicks(itemView, ProfileBlockClickListener(holder, onClick, itemView))

            titleView.setTextRemote((item() as BaseProfileBlockData).title)
            // A null subtitle hides its view with GONE so it takes no space; otherwise the view is
            // made visible and filled, which also resets a recycled row.
            if ((item() as BaseProfileBlockData).subTitle != null) {
                subtitleView.visibility = View.VISIBLE
                subtitleView.setTextRemote((item() as BaseProfileBlockData).subTitle)
            } else {
                subtitleView.visibility = View.GONE
            }
            // The arrow shows only when withArrow is true, and GONE removes its space otherwise.
            arrowView.visibility = if ((item() as BaseProfileBlockData).withArrow) View.VISIBLE else View.GONE
            iconView.setImageResource((item() as BaseProfileBlockData).icon)
        }
    }
}
