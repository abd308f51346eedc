/*
 * Registers a back callback on an OnBackInvokedDispatcher with a fixed priority.
 */
package app.text.compat;

import android.window.OnBackInvokedDispatcher;

import app.navigation.BackCallback;

public final class BackDispatcherCompat {
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        // The priority passed is 1000000.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
