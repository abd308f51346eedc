/*
 * Creates a new LineBreakConfig builder, and casts any object to OnBackInvokedCallback.
 */
package app.text.compat;

import android.graphics.text.LineBreakConfig;
import android.window.OnBackInvokedCallback;

public final class LineBreakCompat {
    public static LineBreakConfig.Builder newLineBreakBuilder() {
        return new LineBreakConfig.Builder();
    }
    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // An object that does not implement the interface throws ClassCastException.
        return (OnBackInvokedCallback) obj;
    }
}
