/*
 * Sets up a challenge row holder by looking up each child view by id once and applying setShadow
 * to the divider and the loading view. It then hands holder.bind a ChallengeItemBinder2 that keeps
 * those references, so later binds reuse them without searching the layout. The click action,
 * analytics and account repository pass straight through to the binder.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView
import app.image.ImageViewAction
import app.analytics.AnalyticsManager
import app.ui2.ItemViewHolder
import app.ui.setShadow

class ChallengeItemDelegate(
    private val onClick: ImageViewAction,
    private val analytics: AnalyticsManager,
    private val state: AccountRepository,
) : (ItemViewHolder) -> Unit {

    override fun invoke(holder: ItemViewHolder) {
        val titleView = holder.findViewById(R.id.title_text_view) as TextView
        // The loading-and-fallback view from R.id.icon becomes the binder's loadingIcon, and the
        // plain ImageView from R.id.icon_view becomes its icon.
        val icon = holder.findViewById(R.id.icon) as IconWithLoadingAndFallbackView
        val subtitleView = holder.findViewById(R.id.subtitle_text_view) as TextView
        val descriptionView = holder.findViewById(R.id.description_text_view) as TextView
        val valueView = holder.findViewById(R.id.value_text_view) as TextView
        val recycler = holder.findViewById(R.id.recycler_view) as RecyclerView
        val group = holder.findViewById(R.id.coupons_group) as Group
        val dateView = holder.findViewById(R.id.date_text_view) as TextView
        val divider: View = holder.findViewById(R.id.bottom_divider)
        val card = holder.findViewById(R.id.card) as CardView
        val iconView = holder.findViewById(R.id.icon_view) as ImageView
        val actionView: View = holder.findViewById(R.id.loading_view)
        divider.setShadow()
        actionView.setShadow()
        // The arguments are positional and must follow ChallengeItemBinder2's constructor order.
        // Swapping two views of the same type, such as the TextViews, still compiles but puts text
        // in the wrong place.
        holder.bind(
            ChallengeItemBinder2(
                onClick,
                iconView,
                analytics,
                card,
                titleView,
                subtitleView,
                descriptionView,
                valueView,
                icon,
                recycler,
                group,
                dateView,
                divider,
                actionView,
                state,
                holder
            )
        )
    }
}
