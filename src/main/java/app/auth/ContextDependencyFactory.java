/*
 * Dagger factory that builds a new LanguageManager from a Context and a SecureStorage each time
 * get is called. It keeps no state beyond the two providers.
 */
package app.auth;

import android.content.Context;

import app.security.SecureStorage;

public final class ContextDependencyFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<SecureStorage> secureStorageProvider;

    public ContextDependencyFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SecureStorage> secureStorageProvider) {
        this.contextProvider = contextProvider;
        this.secureStorageProvider = secureStorageProvider;
    }

    @Override
    public final Object get() {
        // Both providers are resolved on every call rather than once at construction.
        Context context = contextProvider.get();
        SecureStorage secureStorage = secureStorageProvider.get();
        return new LanguageManager(context, secureStorage);
    }
}
