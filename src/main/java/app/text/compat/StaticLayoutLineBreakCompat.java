/*
 * Applies a LineBreakConfig to a StaticLayout builder, which changes how its text breaks lines.
 */
package app.text.compat;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

public final class StaticLayoutLineBreakCompat {
    public static void applyLineBreak(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
