/*
 * Binds one challenge row with an outlined card. Each call runs the icon callback on the icon
 * view, unwraps the holder's current item and passes it to ChallengeItemBinder.bindChallengeItem
 * with the captured views, the given location and the holder's context, view and position. The
 * item and position are read from holder at call time, so one instance serves every item the
 * holder shows. The payload list is ignored, so a partial rebind repeats the full bind.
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
import app.analytics.AnalyticsManager
import app.ui2.ItemViewHolder

class ActiveChallengeItemBinder(
    private val onIconClick: (ImageView) -> Unit,
    private val icon: ImageView,
    private val analytics: AnalyticsManager,
    private val location: BaseOfferEvent.Location,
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

    override fun invoke(p1: List<Any>) {
        // The callback gets the icon view on every bind, before any view is filled in.
        onIconClick.invoke(icon)
        // Throws ClassCastException if the holder's item is not a WrappedChallengeItem.
        val item = (holder.item as WrappedChallengeItem).item
        // bindingAdapterPosition can be RecyclerView.NO_POSITION when the holder is not attached
        // to an adapter.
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
            withOutline = true,
            position = holder.bindingAdapterPosition
        )
    }
}
