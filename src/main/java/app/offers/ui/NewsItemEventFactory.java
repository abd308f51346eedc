/*
 * Builds a news item analytics record from the holder's current item title and binding adapter
 * position each time it is invoked.
 */
package app.offers.ui;

import hu.jalbenex.core.domain.model.NewsItem;

import kotlin.jvm.functions.Function0;

import analytics.NewsItemOffer;
import app.ui.adapter.AdapterDelegateScope;

public final class NewsItemEventFactory implements Function0 {
    public final AdapterDelegateScope holder;

    public NewsItemEventFactory(AdapterDelegateScope adapterDelegateScope) {
        this.holder = adapterDelegateScope;
    }

    @Override
    public final Object invoke() {
        AdapterDelegateScope adapterDelegateScope = this.holder;
        // The bound item must be a NewsItem, or the cast throws ClassCastException.
        return new NewsItemOffer(((NewsItem) adapterDelegateScope.getItem()).getTitle(), adapterDelegateScope.getBindingAdapterPosition());
    }
}
