// Stand-in for Compose text's paragraph style defaults, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package text;

import unit.TextUnits;

public final class ParagraphStyleDefaults {
    public static final int DEFAULT_MODE = 0;
    public static final long DEFAULT_LINE_HEIGHT = TextUnits.UNSPECIFIED;

    private ParagraphStyleDefaults() {
    }
}
