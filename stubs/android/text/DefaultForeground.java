// Stand-in for Compose text's default text foreground, under the name that app/labels/TextStyleResolver (copied Compose text-style code) uses;
// Compose's own class keeps these values in inline classes that Java cannot reach.
package text;

import style.ForegroundStyle;

/** The default text colour, black. */
public final class DefaultForeground extends ForegroundStyle {
    public static final DefaultForeground INSTANCE = new DefaultForeground();

    private DefaultForeground() {
        super(0xFF000000L << 32);
    }
}
