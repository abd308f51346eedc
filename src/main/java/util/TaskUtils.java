package util;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task from a remote call's status: the result on success, an ApiException otherwise.
 */
public final class TaskUtils {

    private TaskUtils() {}

    @SuppressWarnings("unchecked")
    public static void completeTask(final Status status, final Object result, final TaskCompletionSource completionSource) {
        TaskUtil.setResultOrApiException(status, result, completionSource);
    }
}
