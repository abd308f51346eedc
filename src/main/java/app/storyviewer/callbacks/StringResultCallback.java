/*
 * Casts a WebView callback value to String, so any other non-null type throws ClassCastException.
 */
package app.storyviewer.callbacks;

import android.webkit.ValueCallback;

public final class StringResultCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
    }
}
