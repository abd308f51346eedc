/*
 * Declares how a story WebView is wired for touch input, with a position, a weakly held control
 * listener and three Kotlin actions, and how that handling is switched on or off.
 */
package app.storyviewer.callbacks;

import android.annotation.SuppressLint;

import com.calbedex.android_sdk.ui.view.StorifymeWebView;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A WeakReference means the reference passed here does not by itself keep the listener reachable.
 */
public interface WebViewTouchBinder {
    @SuppressLint({"ClickableViewAccessibility"})
    void bindWebView(StorifymeWebView webView, int interactionSource, float x, float y, WeakReference<StoryControlListener> listenerRef, Function0<Unit> action, Function0<Unit> value, Function0<Unit> bundle);
    void setEnabled(boolean z);
}
