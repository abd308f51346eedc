/*
 * Dagger factory that bundles a PaymentInteractor and a CustomerInteractor into a new
 * PaymentBillingDependencies on each get. That bundle is the first dependency
 * PaymentAndBillingViewModelFactory passes to its view model.
 */
package app.payment.wiring;

import app.api.mapping.CustomerInteractor;
import app.api.mapping.PaymentInteractor;

public final class PaymentSetupFactory implements dagger.internal.Factory {
    /**
     * Both providers yield interactor types, although the field names say repository.
     */
    public final javax.inject.Provider<PaymentInteractor> paymentRepositoryProvider;
    public final javax.inject.Provider<CustomerInteractor> profileRepositoryProvider;

    public PaymentSetupFactory(javax.inject.Provider<PaymentInteractor> paymentRepositoryProvider, javax.inject.Provider<CustomerInteractor> profileRepositoryProvider) {
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public final Object get() {
        PaymentInteractor paymentRepository = paymentRepositoryProvider.get();
        CustomerInteractor profileRepository = profileRepositoryProvider.get();
        return new PaymentBillingDependencies(paymentRepository, profileRepository);
    }
}
