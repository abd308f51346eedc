package app.navigation

import android.window.OnBackInvokedCallback

/** A back-gesture callback that the app registers with the window's back dispatcher. */
interface BackCallback : OnBackInvokedCallback
