/*
 * Dagger factory that assembles an AuthFlowManager from four dependencies: a PersistentDataSource,
 * an AuthStorage, an AuthRepository and a LanguageManager. Each get resolves all four providers in
 * that order and returns a new manager, so whether a manager is shared depends on how the binding
 * is scoped, not on this class.
 */
package app.auth;

import app.persistence.PersistentDataSource;
import app.api.mapping.AuthRepository;

public final class FlowFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<PersistentDataSource> dataSourceProvider;
    public final javax.inject.Provider<AuthStorage> authStorageProvider;
    public final javax.inject.Provider<AuthRepository> authRepositoryProvider;
    public final javax.inject.Provider<LanguageManager> languageManagerProvider;

    public FlowFactory(javax.inject.Provider<PersistentDataSource> dataSourceProvider, javax.inject.Provider<AuthStorage> authStorageProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<LanguageManager> languageManagerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.authStorageProvider = authStorageProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public final Object get() {
        // Resolving inside get rather than in the constructor means each call uses whatever the
        // providers return at that moment.
        PersistentDataSource dataSource = dataSourceProvider.get();
        AuthStorage authStorage = authStorageProvider.get();
        AuthRepository authRepository = authRepositoryProvider.get();
        LanguageManager languageManager = languageManagerProvider.get();
        return new AuthFlowManager(dataSource, authStorage, authRepository, languageManager);
    }
}
