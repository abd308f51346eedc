/*
 * Runs each task at once on the calling thread; execute returns only after the task finishes.
 */
package location.internal;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(final Runnable runnable) {
        runnable.run();
    }
}
