/*
 * Dagger factory that returns a new PaymentHelper built from the provided Context on each get. It
 * holds nothing but the Context provider, so every call yields a separate helper.
 */
package app.auth;

import android.content.Context;

import hu.jalbenex.core.util.PaymentHelper;

public final class PaymentHelperFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public PaymentHelperFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        return new PaymentHelper(context);
    }
}
