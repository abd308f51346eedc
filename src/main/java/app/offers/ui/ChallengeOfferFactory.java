/*
 * Builds a challenge offer analytics event on demand from a challenge, a location and a position
 * captured at construction, so each invoke yields a new OfferEvent with the same values.
 */
package app.offers.ui;

import hu.jalbenex.core.domain.model.ChallengeItem;
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent;

import kotlin.jvm.functions.Function0;

import analytics.OfferEvent;

public final class ChallengeOfferFactory implements Function0 {
    public final ChallengeItem challenge;
    public final BaseOfferEvent.Location location;
    public final int position;

    public ChallengeOfferFactory(ChallengeItem challengeItem, BaseOfferEvent.Location location, int i) {
        this.challenge = challengeItem;
        this.location = location;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        ChallengeItem challengeItem = this.challenge;
        // Title and id are read from the challenge when invoke runs, and the last argument is
        // always false here.
        return new OfferEvent(BaseOfferEvent.OfferType.challenge, challengeItem.getTitle(), challengeItem.getId(), this.location, this.position, false);
    }
}
