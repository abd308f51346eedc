// Stand-in for Compose text's current-locale provider, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package locale;

import java.util.List;
import java.util.Locale;

public final class LocaleProvider {
    public static final LocaleProvider INSTANCE = new LocaleProvider();

    /** The device locale now. */
    public LocaleList current() {
        return new LocaleList(List.of(Locale.getDefault()));
    }
}
