package app.api.mapping;

import callbacks.ResultListener;
import kotlin.jvm.functions.Function1;

/**
 * Forwards each result unchanged to the InstanceIdLogger passed at construction.
 */
public final class PushSuccessListener implements ResultListener {

    public final Function1 logger;

    public PushSuccessListener(InstanceIdLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void onResult(Object obj) {
        this.logger.invoke(obj);
    }
}
