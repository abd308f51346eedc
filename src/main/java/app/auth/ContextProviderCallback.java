package app.auth;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextProviderCallback implements Function0 {
    public final NotificationHandler handler;

    public ContextProviderCallback(NotificationHandler handler) {
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NotificationHandler handler = this.handler;
        Context context = handler.context;
        // Reads the store afresh on each invocation; nothing is cached here, so callers see the
        // current stored value.
        return handler.dataSource.store.read();
    }
}
