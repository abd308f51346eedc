/*
 * On a click, logs a consent card StartButtonTap event with the config's analytics source and then
 * invokes the start navigator, which is held as a Function0.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.domain.delegate.PersonalizedConsentConfig;
import hu.jalbenex.core.util.analytics.event.PersonalizedOfferConsentCardEvent;

import kotlin.jvm.functions.Function0;

import rewards.challenges.PersonalizedConsentNavigator;
import app.analytics.AnalyticsManager;

public final class ConsentStartClickListener implements View.OnClickListener {
    public final PersonalizedConsentConfig consentConfig;
    public final Function0 onStart;
    public final AnalyticsManager tracker;

    public ConsentStartClickListener(AnalyticsManager analyticsManager, PersonalizedConsentConfig personalizedConsentConfig, PersonalizedConsentNavigator personalizedConsentNavigator) {
        this.tracker = analyticsManager;
        this.consentConfig = personalizedConsentConfig;
        // The navigator is stored as a Function0, so onClick needs only its invoke method.
        this.onStart = personalizedConsentNavigator;
    }

    @Override
    public final void onClick(View view) {
        // A fresh event is built for each tap, and logging comes first, so the tap is recorded
        // even if navigation throws.
        PersonalizedOfferConsentCardEvent personalizedOfferConsentCardEvent = new PersonalizedOfferConsentCardEvent(PersonalizedOfferConsentCardEvent.Type.StartButtonTap, this.consentConfig.analyticsSource);
        this.tracker.logEvent(personalizedOfferConsentCardEvent);
        this.onStart.invoke();
    }
}
