package app.auth;

import android.content.Context;

import hu.jalbenex.core.util.PaymentHelper;

public final class PaymentHelperFactory implements Rc.e_2 {
    public final eh.a_2<Context> contextProvider;

    public PaymentHelperFactory(eh.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new PaymentHelper from the provided Context.
     */
    @Override
    public final Object get() {
        Context context = contextProvider.get();
        return new PaymentHelper(context);
    }
}
