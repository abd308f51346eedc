/*
 * Sets up an active challenge row. It looks up the row's views by resource id and applies a shadow
 * to two of them. It then registers an ActiveChallengeItemBinder as the holder's bind callback,
 * built from those views and the constructor values. The lookups run here, outside the bind
 * callback, so each bind reuses the same view references and does not search the layout again. The
 * click callback, analytics manager, location and tracker pass through unchanged.
 */
package app.offers.ui

import app.analytics.AnalyticsManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui.setShadow
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.domain.model.ChallengeItem
import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent

/**
 * The constructor values are kept only so they can be forwarded to ActiveChallengeItemBinder each
 * time a holder is set up.
 */
class OfferItemBinder(
    private val actionHandler: AnalyticsManager,
    private val location : BaseOfferEvent.Location ,
    private val onItemClick: (String) -> Unit,
    private val tracker: ChallengeOwner
) : Function1<AdapterDelegateViewHolder<ChallengeItem.Active>, Unit> {

             override fun invoke(adapterDelegateScope: AdapterDelegateViewHolder<ChallengeItem.Active>) {
                 val title = adapterDelegateScope.findViewById<TextView>(2131364018)
                 val image = adapterDelegateScope.findViewById<IconWithLoadingAndFallbackView>(2131362894)
                 val subtitle = adapterDelegateScope.findViewById<TextView>(2131363819)
                 val description = adapterDelegateScope.findViewById<TextView>(2131364108)
                 val detail = adapterDelegateScope.findViewById<TextView>(2131362506)
                 val progressRecycler = adapterDelegateScope.findViewById<RecyclerView>(2131362507)
                 val progressGroup = adapterDelegateScope.findViewById<Group>(2131362505)
                 val action = adapterDelegateScope.findViewById<TextView>(2131363162)

                 val shadow = adapterDelegateScope.findViewById<View>(2131362464)
                 val cardview = adapterDelegateScope.findViewById<CardView>(2131362835)
                 val iconContainer = adapterDelegateScope.findViewById<ImageView>(2131362834)
                 val payoutLayout = adapterDelegateScope.findViewById<View>(2131363164)
                 val dividerView = adapterDelegateScope.findViewById<View>(2131363163)
                 // The shadow is set once at setup, not per bind, so it stays for every item this
                 // holder later shows.
                 shadow.setShadow()
                 payoutLayout.setShadow()

                 // The last argument is positional and is the holder itself, so the binder can
                 // reach the holder and its current ChallengeItem.Active.
                 adapterDelegateScope.bind(
                     ActiveChallengeItemBinder(
                         onItemClickListener = onItemClick,
                         iconContainer = iconContainer,
                         actionHandler = actionHandler,
                         location = location,
                         cardview = cardview,
                         titleView = title,
                         subtitleView = subtitle,
                         descriptionView = description,
                         detailView = detail,
                         imageView = image,
                         progressRecyclerView = progressRecycler,
                         progressGroup = progressGroup,
                         button = action,
                         payoutContainer = payoutLayout,
                         dividerView = dividerView,
                         tracker = tracker,
                         adapterDelegateScope
                     )
                 )
}
}
