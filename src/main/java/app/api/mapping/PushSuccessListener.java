/*
 * Google Play services success listener that forwards each result unchanged to an
 * InstanceIdLogger, which logs it as a String.
 */
package app.api.mapping;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

public final class PushSuccessListener implements OnSuccessListener {

    public final Function1 logger;

    public PushSuccessListener(InstanceIdLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.logger.invoke(obj);
    }
}
