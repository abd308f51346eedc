package app.auth;

import android.content.Context;

import app.security.SecureStorage;

/**
 * Produces a new LanguageManager on each get, built from a Context and SecureStorage in that
 * argument order.
 */
public final class ContextDependencyFactory implements Rc.e_2 {
    public final eh.a_2<Context> contextProvider;
    public final eh.a_2<SecureStorage> secureStorageProvider;

    public ContextDependencyFactory(eh.a_2<Context> contextProvider, eh.a_2<SecureStorage> secureStorageProvider) {
        this.contextProvider = contextProvider;
        this.secureStorageProvider = secureStorageProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        SecureStorage secureStorage = secureStorageProvider.get();
        return new LanguageManager(context, secureStorage);
    }
}
