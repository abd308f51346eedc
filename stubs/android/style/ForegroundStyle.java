// Stand-in for Compose text's TextForegroundStyle, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package style;

/** The colour text is drawn in, ARGB in the upper 32 bits. */
public class ForegroundStyle {
    public static final ForegroundStyle UNSPECIFIED = new ForegroundStyle(16L);

    public final long color;

    public ForegroundStyle(long color) {
        this.color = color;
    }

    /** This style, or {@code other} when this one is unset. */
    public ForegroundStyle orElse(ForegroundStyle other) {
        return this == UNSPECIFIED ? other : this;
    }
}
