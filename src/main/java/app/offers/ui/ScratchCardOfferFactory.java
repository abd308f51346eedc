/*
 * Builds a scratch card offer analytics event from the holder's currently bound item and a
 * location fixed at construction, creating a new event on each invoke.
 */
package app.offers.ui;

import hu.jalbenex.core.domain.model.dashboard.ScratchCardData;
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent;

import kotlin.jvm.functions.Function0;

import analytics.OfferEvent;
import app.ui.adapter.AdapterDelegateScope;

public final class ScratchCardOfferFactory implements Function0 {
    public final BaseOfferEvent.Location location;
    public final AdapterDelegateScope holder;

    public ScratchCardOfferFactory(AdapterDelegateScope adapterDelegateScope, BaseOfferEvent.Location location) {
        this.holder = adapterDelegateScope;
        this.location = location;
    }

    @Override
    public final Object invoke() {
        AdapterDelegateScope adapterDelegateScope = this.holder;
        // The item is fetched and cast twice, once for the campaign name and once for the id, so
        // it must be ScratchCardData; the position is always 0 and the last flag is false.
        return new OfferEvent(BaseOfferEvent.OfferType.scratch_card, ((ScratchCardData) adapterDelegateScope.getItem()).getScratchCard().getCampaignName(), ((ScratchCardData) adapterDelegateScope.getItem()).getScratchCard().getCampaignId(), this.location, 0, false);
    }
}
