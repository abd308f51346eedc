/*
 * Response mapper that completes a task from a MemberResponse status with a null value, and
 * releases its listener when cancelled.
 */
package location.internal;

import util.TaskUtils;

public final class LocationAvailabilityNotifier extends MemberResponseMapper {

    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;
    public final location.ReleasableListener listener;

    public LocationAvailabilityNotifier(final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource, final ListenerSession listenerSession) {
        super();
        this.completionSource = taskCompletionSource;
        // The ListenerSession is stored as a ReleasableListener so that onCancel can release it.
        this.listener = listenerSession;
    }

    @Override
    public final void onResponse(final MemberResponse memberResponse) {
        TaskUtils.completeTask(memberResponse.status, null, this.completionSource);
    }

    @Override
    public final void onCancel() {
        this.listener.release();
    }
}
