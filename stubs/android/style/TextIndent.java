// Stand-in for Compose text's TextIndent, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package style;

import unit.TextUnits;

public final class TextIndent {
    public static final TextIndent NONE = new TextIndent(TextUnits.sp(0f), TextUnits.sp(0f));

    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }
}
