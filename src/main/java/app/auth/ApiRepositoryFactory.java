/*
 * Dagger factory that resolves an IdpHelper and a LanguageManager from its providers on each get
 * and builds a new IdpSignInDtoFactory from them. Nothing is cached here, so every call yields a
 * fresh instance.
 */
package app.auth;

public final class ApiRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<IdpHelper> idpHelperProvider;
    public final javax.inject.Provider<LanguageManager> languageManagerProvider;

    /**
     * The IdpHelper provider is typed dagger.internal.Factory here; get assumes it yields an IdpHelper.
     */
    public ApiRepositoryFactory(dagger.internal.Factory idpHelperProvider, javax.inject.Provider languageManagerProvider) {
        this.idpHelperProvider = idpHelperProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public final Object get() {
        // The providers are resolved in field order, IdpHelper first.
        IdpHelper idpHelper = idpHelperProvider.get();
        LanguageManager languageManager = languageManagerProvider.get();
        return new IdpSignInDtoFactory(idpHelper, languageManager);
    }
}
