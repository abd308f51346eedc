package com.calbedex.android_sdk.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

/** The web view that shows a story page, with scripts on (story pages run their own player). */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class StorifymeWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
    }
}
