package location.internal;

import location.ReleasableListener;

/** A listener registration that its manager completes; releasing it clears the held listener. */
public final class ListenerSession implements ReleasableListener {

    public final ListenerHolderHandle manager;

    public ListenerSession(final ListenerHolderHandle manager) {
        this.manager = manager;
    }

    @Override
    public void release() {
        manager.getListenerHolder().clear();
    }
}
