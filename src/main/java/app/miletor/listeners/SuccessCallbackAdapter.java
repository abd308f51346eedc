/*
 * Forwards a Play services task's success result, unchanged, to a Kotlin function.
 */
package app.miletor.listeners;

import kotlin.jvm.functions.Function1;

public final class SuccessCallbackAdapter implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1 callback;

    /**
     * This assignment compiles only because PlaceFetchCallback is a Function1.
     */
    public SuccessCallbackAdapter(PlaceFetchCallback placeFetchCallback) {
        this.callback = placeFetchCallback;
    }

    @Override
    public final void onSuccess(Object result) {
        this.callback.invoke(result);
    }
}
