// Stand-in for Compose text's span style defaults, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package text;

import style.ForegroundStyle;
import unit.TextUnits;

public final class SpanStyleDefaults {
    /** Colours are ARGB in the upper 32 bits; this value marks an unset colour. */
    public static final long UNSPECIFIED_COLOR = 16L;
    public static final ForegroundStyle DEFAULT_COLOR = DefaultForeground.INSTANCE;
    public static final long DEFAULT_FONT_SIZE = TextUnits.sp(14f);
    public static final long DEFAULT_LETTER_SPACING = TextUnits.sp(0f);
    public static final long DEFAULT_BACKGROUND = 0L;

    private SpanStyleDefaults() {
    }
}
