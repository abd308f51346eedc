// Stand-in for Compose text's FontFamily, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package font;

public final class FontFamily {
    public static final FontFamily DEFAULT = new FontFamily("sans-serif");

    public final String name;

    public FontFamily(String name) {
        this.name = name;
    }
}
