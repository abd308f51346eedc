package app.miletor.listeners;

import kotlin.jvm.functions.Function1;

public final class SuccessCallbackAdapter implements i9.g_2 {
    public final Function1 callback;

    public SuccessCallbackAdapter(PlaceFetchCallback placeFetchCallback) {
        this.callback = placeFetchCallback;
    }

    @Override
    public final void a(Object result) {
        // Forwards the result unchanged, and the callback's return value is dropped.
        this.callback.invoke(result);
    }
}
