/*
 * Runs an AuthFlowManager.PendingAction wherever a plain Runnable is expected, invoking it once
 * per run call.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

public final class RunnableAdapter implements Runnable {
    public final Function0 action;

    public RunnableAdapter(AuthFlowManager.PendingAction action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        action.invoke();
    }
}
