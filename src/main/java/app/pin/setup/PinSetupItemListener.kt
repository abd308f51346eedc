package app.pin.setup

import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent

/** Builds the offer-visible event of the home screen's subscription card in [holder], at its current position. */
class PinSetupItemListener(private val holder: AdapterDelegateScope) : () -> Any {
    override fun invoke(): Any =
        (holder.item as SubscriptionItem).getOfferVisibleEvent(BaseOfferEvent.Location.home_screen, holder.bindingAdapterPosition)
}
