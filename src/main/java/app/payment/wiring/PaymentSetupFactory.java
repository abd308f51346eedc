package app.payment.wiring;

import app.repository.PaymentRepository;
import app.repository.ProfileRepository;

/**
 * Bundles the payment and profile repositories into a new PaymentBillingDependencies on each get;
 * the payment repository comes first, then the profile repository.
 */
public final class PaymentSetupFactory implements Rc.e_2 {
    public final eh.a_2<PaymentRepository> paymentRepositoryProvider;
    public final eh.a_2<ProfileRepository> profileRepositoryProvider;

    public PaymentSetupFactory(eh.a_2<PaymentRepository> paymentRepositoryProvider, eh.a_2<ProfileRepository> profileRepositoryProvider) {
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public final Object get() {
        PaymentRepository paymentRepository = paymentRepositoryProvider.get();
        ProfileRepository profileRepository = profileRepositoryProvider.get();
        return new PaymentBillingDependencies(paymentRepository, profileRepository);
    }
}
