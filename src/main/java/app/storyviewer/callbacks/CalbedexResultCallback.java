/*
 * Receives a WebView callback value, casts it to String, and reads the static field u of
 * CalbedexMeHandlerActivity.
 */
package app.storyviewer.callbacks;

import android.webkit.ValueCallback;

import com.calbedex.android_sdk.ui.slider.CalbedexMeHandlerActivity;

public final class CalbedexResultCallback implements ValueCallback {
    public CalbedexResultCallback() {
    }

    @Override
    public final void onReceiveValue(Object result) {
        // A non-null value that is not a String throws ClassCastException here.
        String sdkMeta = (String) result;
        int i = CalbedexMeHandlerActivity.u;
    }
}
