/*
 * Response mapper that completes its task from a MemberResponse status with the stored value;
 * cancellation is ignored.
 */
package location.internal;

import util.TaskUtils;

public final class TaskLocationCallback extends MemberResponseMapper {

    public final Object value;
    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;

    public TaskLocationCallback(final Boolean b, final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        super();
        this.value = b;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onResponse(final MemberResponse memberResponse) {
        TaskUtils.completeTask(memberResponse.status, this.value, this.completionSource);
    }

    @Override
    public final void onCancel() {}
}
