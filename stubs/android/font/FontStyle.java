// Stand-in for Compose text's FontStyle, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package font;

/** 0 is normal, 1 italic. */
public final class FontStyle {
    public final int value;

    public FontStyle(int value) {
        this.value = value;
    }
}
