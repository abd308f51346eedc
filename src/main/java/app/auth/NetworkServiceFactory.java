/*
 * Dagger factory that builds a new IdpHelper from a Moshi instance, a Context and a
 * LanguageManager on each get, resolving the providers in that order. The helper it makes is the
 * IdpHelper that ApiRepositoryFactory and IdpRegisterUserProvider take as input.
 */
package app.auth;

import android.content.Context;

import com.squareup.moshi.Moshi;

public final class NetworkServiceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Moshi> moshiProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<LanguageManager> languageManagerProvider;

    public NetworkServiceFactory(javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LanguageManager> languageManagerProvider) {
        this.moshiProvider = moshiProvider;
        this.contextProvider = contextProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public final Object get() {
        Moshi moshi = moshiProvider.get();
        Context context = contextProvider.get();
        LanguageManager languageManager = languageManagerProvider.get();
        return new IdpHelper(moshi, context, languageManager);
    }
}
