/*
 * Creates a consent card event of type Visible each time it is invoked, tagged with the analytics
 * source from the consent config given at construction.
 */
package app.offers.ui;

import hu.jalbenex.core.domain.delegate.PersonalizedConsentConfig;
import hu.jalbenex.core.util.analytics.event.PersonalizedOfferConsentCardEvent;

import kotlin.jvm.functions.Function0;

public final class ConsentCardVisibleEventFactory implements Function0 {
    public final PersonalizedConsentConfig consentConfig;

    public ConsentCardVisibleEventFactory(PersonalizedConsentConfig personalizedConsentConfig) {
        this.consentConfig = personalizedConsentConfig;
    }

    @Override
    public final Object invoke() {
        PersonalizedConsentConfig personalizedConsentConfig = this.consentConfig;
        // The source field is read on every call, so the event logs whatever value the config
        // holds at invoke time.
        return new PersonalizedOfferConsentCardEvent(PersonalizedOfferConsentCardEvent.Type.Visible, personalizedConsentConfig.analyticsSource);
    }
}
