/*
 * Dagger factory that builds a new SubscriptionController from a payment interactor and a
 * subscription interactor each time get is called.
 */
package app.subscription.wiring;

import app.api.mapping.PaymentInteractor;
import app.api.mapping.SubscriptionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionControllerFactory implements Factory {
    @Override
    public final Object get() {
        // Both providers are read on every call, so no controller instance is reused.
        return new SubscriptionController(this.apiProvider.get(), this.sessionProvider.get());
    }
    public final Provider<PaymentInteractor> apiProvider;
    public final Provider<SubscriptionInteractor> sessionProvider;
    /**
     * The order is the reverse of the fields: the session factory comes first and the api provider
     * second.
     */
    public SubscriptionControllerFactory(Factory session, Provider api) {
        this.apiProvider = api;
        this.sessionProvider = session;
    }
}
