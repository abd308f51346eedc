// Stand-in for Compose text's TextAlign, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package style;

/** TextAlign values are ints; Integer.MIN_VALUE is unset. */
public final class TextAlign {
    private TextAlign() {
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
