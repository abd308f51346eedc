package location.internal;

/** Holds a registered listener under its key and hands it to notifiers until it is cleared. */
public final class ListenerHolder {

    private volatile Object listener;
    public final ListenerKey<?> key;

    public <L> ListenerHolder(final L listener, final String type) {
        this.listener = listener;
        this.key = new ListenerKey<>(listener, type);
    }

    public void notifyListener(final Notifier notifier) {
        final Object current = listener;
        if (current != null) {
            notifier.notifyListener(current);
        }
    }

    public void clear() {
        listener = null;
    }

    /** A listener and its type: equal keys name the same registration. */
    public static final class ListenerKey<L> {

        private final L listener;
        private final String type;

        public ListenerKey(final L listener, final String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(final Object other) {
            return other instanceof ListenerKey && ((ListenerKey<?>) other).listener == listener && ((ListenerKey<?>) other).type.equals(type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + type.hashCode();
        }
    }

    public interface Notifier {
        void notifyListener(Object listener);
    }
}
