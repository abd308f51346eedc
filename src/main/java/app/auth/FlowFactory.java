package app.auth;

import app.persistence.PersistentDataSource;
import app.api.mapping.AuthRepository;

/**
 * Builds a new AuthFlowManager on each get.
 */
public final class FlowFactory implements Rc.e_2 {
    public final eh.a_2<PersistentDataSource> dataSourceProvider;
    public final eh.a_2<AuthStorage> authStorageProvider;
    public final eh.a_2<AuthRepository> authRepositoryProvider;
    public final eh.a_2<LanguageManager> languageManagerProvider;

    public FlowFactory(eh.a_2<PersistentDataSource> dataSourceProvider, eh.a_2<AuthStorage> authStorageProvider, eh.a_2<AuthRepository> authRepositoryProvider, eh.a_2<LanguageManager> languageManagerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.authStorageProvider = authStorageProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public final Object get() {
        // All four dependencies are resolved first, in constructor order; a failing provider stops
        // construction before any AuthFlowManager exists.
        PersistentDataSource dataSource = dataSourceProvider.get();
        AuthStorage authStorage = authStorageProvider.get();
        AuthRepository authRepository = authRepositoryProvider.get();
        LanguageManager languageManager = languageManagerProvider.get();
        // Argument order must match AuthFlowManager: data source, auth storage, auth repository,
        // language manager.
        return new AuthFlowManager(dataSource, authStorage, authRepository, languageManager);
    }
}
