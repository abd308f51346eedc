// Stand-in for Compose text's LocaleList, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package locale;

import java.util.List;

public final class LocaleList {
    public static final LocaleList DEFAULT = new LocaleList(List.of(java.util.Locale.getDefault()));

    public final List<java.util.Locale> locales;

    public LocaleList(List<java.util.Locale> locales) {
        this.locales = locales;
    }
}
