package app.auth;

import android.content.Context;

import app.persistence.PersistentDataSource;

public final class SessionFactory implements Rc.e_2 {
    public final eh.a_2<PersistentDataSource> dataSourceProvider;
    public final eh.a_2<Context> contextProvider;

    public SessionFactory(eh.a_2<PersistentDataSource> dataSourceProvider, eh.a_2<Context> contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new SessionHandler on each get; the data source is resolved before the Context,
     * matching the constructor order.
     */
    @Override
    public final Object get() {
        PersistentDataSource dataSource = dataSourceProvider.get();
        Context context = contextProvider.get();
        return new SessionHandler(dataSource, context);
    }
}
