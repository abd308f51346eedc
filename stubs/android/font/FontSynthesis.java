// Stand-in for Compose text's FontSynthesis, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package font;

/** 0 none, 1 all, 2 weight, 3 style. */
public final class FontSynthesis {
    public final int value;

    public FontSynthesis(int value) {
        this.value = value;
    }
}
