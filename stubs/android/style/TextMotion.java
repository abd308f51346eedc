// Stand-in for Compose text's TextMotion, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package style;

public final class TextMotion {
    public static final TextMotion DEFAULT = new TextMotion(false);

    public final boolean animated;

    public TextMotion(boolean animated) {
        this.animated = animated;
    }
}
