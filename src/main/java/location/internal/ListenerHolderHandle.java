/*
 * Handle to a ListenerHolder that can release it, return it, or signal completion.
 */
package location.internal;

public interface ListenerHolderHandle {

    void releaseListener(final location.internal.ListenerHolder listenerHolder);

    location.internal.ListenerHolder getListenerHolder();

    void complete();
}
