package common;

/** Argument checks of the location calls; the message comes first or last as the callers pass it. */
public final class Preconditions {

    private Preconditions() {}

    public static void checkState(final String value, final String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNull(final Object value, final String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkArgument(final String message, final boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
