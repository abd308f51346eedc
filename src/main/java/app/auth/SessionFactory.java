/*
 * Dagger factory that creates a new SessionHandler from a PersistentDataSource and a Context on
 * each get, resolving the data source first. No instance is cached here, so sharing depends on how
 * the binding is scoped.
 */
package app.auth;

import android.content.Context;

import app.persistence.PersistentDataSource;

public final class SessionFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<PersistentDataSource> dataSourceProvider;
    public final javax.inject.Provider<Context> contextProvider;

    public SessionFactory(javax.inject.Provider<PersistentDataSource> dataSourceProvider, javax.inject.Provider<Context> contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        PersistentDataSource dataSource = dataSourceProvider.get();
        Context context = contextProvider.get();
        return new SessionHandler(dataSource, context);
    }
}
