/*
 * Handle that pairs a ListenerHolder with a task source: complete sets the task's result to null,
 * and getListenerHolder returns the stored holder.
 */
package location.internal;

public final class ListenerRegistration implements ListenerHolderHandle {

    public final location.internal.ListenerHolder listenerHolder;
    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;

    public ListenerRegistration(final location.internal.ListenerHolder listenerHolder, final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        this.listenerHolder = listenerHolder;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void releaseListener(final location.internal.ListenerHolder listenerHolder) {
        // This handle does not support release; every call throws IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public final location.internal.ListenerHolder getListenerHolder() {
        return this.listenerHolder;
    }

    @Override
    public final void complete() {
        // setResult throws if the task already has a result, so complete must run at most once.
        this.completionSource.setResult(null);
    }
}
