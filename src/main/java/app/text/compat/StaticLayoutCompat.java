/*
 * Turns on or off line spacing from fallback fonts on a StaticLayout builder.
 */
package app.text.compat;

import android.text.StaticLayout;

public final class StaticLayoutCompat {
    public static void setLineSpacingFallback(StaticLayout.Builder builder, boolean z) {
        builder.setUseLineSpacingFromFallbacks(z);
    }
}
