/*
 * Binder result callback that completes its task from the returned Status, passing along the value
 * given at construction.
 */
package location.internal;

import com.google.android.gms.common.api.Status;

import util.TaskUtils;

public final class StatusResultCallback extends apiinternal.ResultCallbacks.Stub {

    /**
     * Typed as Object but set only from a Boolean; the callers in this package pass null.
     */
    public final Object value;
    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;

    public StatusResultCallback(final Boolean value, final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        super();
        this.value = value;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onResult(final Status status) {
        TaskUtils.completeTask(status, this.value, completionSource);
    }
}
