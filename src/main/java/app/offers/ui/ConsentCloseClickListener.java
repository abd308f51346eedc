/*
 * On a click, logs a consent card Closed event carrying the config's analytics source and then
 * runs the close action, which is stored as a plain Function0.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.domain.delegate.PersonalizedConsentConfig;
import hu.jalbenex.core.util.analytics.event.PersonalizedOfferConsentCardEvent;

import kotlin.jvm.functions.Function0;

import rewards.challenges.CloseConsentInfoAction;
import app.analytics.AnalyticsManager;

public final class ConsentCloseClickListener implements View.OnClickListener {
    public final Function0 onClose;
    public final PersonalizedConsentConfig consentConfig;
    public final AnalyticsManager tracker;

    public ConsentCloseClickListener(AnalyticsManager analyticsManager, PersonalizedConsentConfig personalizedConsentConfig, CloseConsentInfoAction closeConsentInfoAction) {
        this.tracker = analyticsManager;
        this.consentConfig = personalizedConsentConfig;
        // The action is kept as a Function0, so onClick depends only on its invoke method.
        this.onClose = closeConsentInfoAction;
    }

    @Override
    public final void onClick(View view) {
        // A new event is built for every click, and it is logged before the close action runs, so
        // it is recorded even if that action throws.
        PersonalizedOfferConsentCardEvent personalizedOfferConsentCardEvent = new PersonalizedOfferConsentCardEvent(PersonalizedOfferConsentCardEvent.Type.Closed, this.consentConfig.analyticsSource);
        this.tracker.logEvent(personalizedOfferConsentCardEvent);
        this.onClose.invoke();
    }
}
