// Stand-in for Compose text's graphics Shadow, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package graphics;

public final class Shadow {
    public static final Shadow NONE = new Shadow(0L, 0f);

    public final long color;
    public final float blurRadius;

    public Shadow(long color, float blurRadius) {
        this.color = color;
        this.blurRadius = blurRadius;
    }
}
