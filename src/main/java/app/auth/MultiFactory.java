/*
 * Dagger factory whose id chooses what to build from its single provider. Id 0 casts the provided
 * value to Context and returns a new BiometricPromptHelper. Any other id casts it to
 * PaymentRepository and returns a new CardManager.
 */
package app.auth;

import android.content.Context;

import app.card.CardManager;
import app.repository.PaymentRepository;

public final class MultiFactory implements dagger.internal.Factory {
    public final int id;
    public final javax.inject.Provider provider;

    public MultiFactory(javax.inject.Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The provider must yield the type its id expects, or the cast throws ClassCastException.
        switch (this.id) {
            case 0:
                {
                    Context context = (Context) provider.get();
                    return new BiometricPromptHelper(context);
                }
            default:
                {
                    PaymentRepository paymentRepository = (PaymentRepository) provider.get();
                    return new CardManager(paymentRepository);
                }
        }
    }
}
