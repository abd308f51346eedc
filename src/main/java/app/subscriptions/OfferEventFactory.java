/*
 * Builds the offer-visible analytics event for the SubscriptionItem bound to an adapter holder,
 * always tagged with the rewards location.
 */
package app.subscriptions;

import app.ui.adapter.AdapterDelegateScope;

import hu.jalbenex.core.domain.model.subscription.SubscriptionItem;
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent;

import kotlin.jvm.functions.Function0;

public final class OfferEventFactory implements Function0<Object> {

    public final BaseOfferEvent.Location location;
    public final AdapterDelegateScope holder;

    public OfferEventFactory(AdapterDelegateScope holder) {
        // The location is fixed to rewards here, and no constructor accepts another value.
        BaseOfferEvent.Location rewards = BaseOfferEvent.Location.rewards;
        this.holder = holder;
        this.location = rewards;
    }

    @Override
    public final Object invoke() {
        // Item and position are read on each invoke, so the event describes the holder's current
        // binding. The item must be a SubscriptionItem, or the cast throws ClassCastException.
        SubscriptionItem item = (SubscriptionItem) holder.getItem();
        int adapterPosition = holder.getBindingAdapterPosition();
        return item.getOfferVisibleEvent(location, adapterPosition);
    }
}
