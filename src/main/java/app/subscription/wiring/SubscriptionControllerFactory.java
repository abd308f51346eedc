package app.subscription.wiring;

import app.api.mapping.PaymentInteractor;
import app.api.mapping.SubscriptionInteractor;

import Rc.e_2;

import eh.a_2;

public final class SubscriptionControllerFactory implements e_2 {
    @Override
    public final Object get() {
        // Creates a new SubscriptionController on every call, passing apiProvider's value first
        // and then sessionProvider's.
        return new SubscriptionController(this.apiProvider.get(), this.sessionProvider.get());
    }
    public final a_2<PaymentInteractor> apiProvider;
    public final a_2<SubscriptionInteractor> sessionProvider;
    public SubscriptionControllerFactory(e_2 session, a_2 api) {
        this.apiProvider = api;
        this.sessionProvider = session;
    }
}
