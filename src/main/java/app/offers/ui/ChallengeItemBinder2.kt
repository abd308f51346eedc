/*
 * Binds a challenge row like ActiveChallengeItemBinder, but with the location fixed to rewards and
 * no outline. On each call it runs the ImageViewAction on the icon view and unwraps the holder's
 * WrappedChallengeItem. It then forwards that item, the captured views, the context, the item view
 * and the adapter position to ChallengeItemBinder.bindChallengeItem. ChallengeItemDelegate builds
 * it after looking up the views, and the payload list is ignored.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import hu.jalbenex.core.domain.model.WrappedChallengeItem
import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent
import app.image.ImageViewAction
import app.analytics.AnalyticsManager
import app.ui2.ItemViewHolder

class ChallengeItemBinder2(
    private val onIconClick: ImageViewAction,
    private val icon: ImageView,
    private val analytics: AnalyticsManager,
    private val card: CardView,
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val descriptionView: TextView,
    private val valueView: TextView,
    private val loadingIcon: IconWithLoadingAndFallbackView,
    private val recycler: RecyclerView,
    private val group: Group,
    private val dateView: TextView,
    private val divider: View,
    private val actionView: View,
    private val state: AccountRepository,
    private val holder: ItemViewHolder,
) : (List<Any>) -> Unit {
    /**
     * Every bind passes the rewards location, while ActiveChallengeItemBinder takes its location
     * from the caller.
     */
    private val location = BaseOfferEvent.Location.rewards

    override fun invoke(p1: List<Any>) {
        onIconClick.invoke(icon)
        // Throws ClassCastException when the holder's item is not a WrappedChallengeItem.
        val item = (holder.item as WrappedChallengeItem).item
        // withOutline false is the other difference from the active challenge binder.
        ChallengeItemBinder.bindChallengeItem(
            analytics = analytics,
            location = location,
            card = card,
            icon = icon,
            titleView = titleView,
            subtitleView = subtitleView,
            descriptionView = descriptionView,
            valueView = valueView,
            loadingIcon = loadingIcon,
            recycler = recycler,
            group = group,
            dateView = dateView,
            divider = divider,
            actionView = actionView,
            state = state,
            item = item,
            context = holder.context,
            itemView = holder.itemView,
            withOutline = false,
            position = holder.bindingAdapterPosition
        )
    }
}
