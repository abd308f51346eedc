package app.auth;

import android.content.Context;
import android.content.Intent;

import app.persistence.PersistentDataSource;
import diagnostics.Logger;

/**
 * Produces a NotificationHandler, not an IntentHandler; IntentFactory builds that one.
 */
public final class IntentHandlerFactory implements Rc.e_2 {
    public final eh.a_2<Context> contextProvider;
    public final eh.a_2<PersistentDataSource> dataSourceProvider;
    public final eh.a_2<Logger> loggerProvider;
    public final eh.a_2<Intent> intentProvider;

    /**
     * The logger provider is typed Rc.e_2 here; all four are resolved on each get, in constructor
     * order, before the handler is built.
     */
    public IntentHandlerFactory(eh.a_2 contextProvider, eh.a_2 dataSourceProvider, Rc.e_2 loggerProvider, eh.a_2 intentProvider) {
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
        return new NotificationHandler(context, dataSource, logger, intent);
    }
}
