// Stand-in for Compose text's FontWeight, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package font;

public final class FontWeight {
    public static final FontWeight NORMAL = new FontWeight(400);

    public final int weight;

    public FontWeight(int weight) {
        this.weight = weight;
    }
}
