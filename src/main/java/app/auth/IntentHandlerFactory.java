package app.auth;

import android.content.Context;
import android.content.Intent;

import app.persistence.PersistentDataSource;
import diagnostics.Logger;

/**
 * Produces the MarketingCloudManager (the notification handler), not an IntentHandler;
 * IntentFactory builds that one.
 */
public final class IntentHandlerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<PersistentDataSource> dataSourceProvider;
    public final javax.inject.Provider<Logger> loggerProvider;
    public final javax.inject.Provider<Intent> intentProvider;

    /**
     * The logger provider is typed dagger.internal.Factory here; all four are resolved on each get, in constructor
     * order, before the handler is built.
     */
    public IntentHandlerFactory(javax.inject.Provider contextProvider, javax.inject.Provider dataSourceProvider, dagger.internal.Factory loggerProvider, javax.inject.Provider intentProvider) {
        this.contextProvider = contextProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.loggerProvider = loggerProvider;
        this.intentProvider = intentProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        PersistentDataSource dataSource = dataSourceProvider.get();
        Logger logger = loggerProvider.get();
        Intent intent = intentProvider.get();
        return new MarketingCloudManager(context, dataSource, logger, intent);
    }
}
