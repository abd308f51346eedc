// Stand-in for Compose text's LineBreak, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package style;

public final class LineBreak {
    /** Simple strategy, no strictness, no word breaking (packed as in Compose). */
    public static final int DEFAULT = 0x010101;

    private LineBreak() {
    }
}
