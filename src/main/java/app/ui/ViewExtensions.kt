package app.ui

import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ListView
import clicks.setOnClick

/** View helpers for the Java-shaped callers. */
object ViewExtensions {

    /** A click listener that ignores repeated taps (see [setOnClick]). */
    @JvmStatic
    fun clicks(view: View, listener: View.OnClickListener) = view.setOnClick(listener)

    /** Shows a web page that was kept invisible while it loaded. */
    @JvmStatic
    fun handlePageFinished(view: WebView?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setOnItemClick(list: ListView, listener: AdapterView.OnItemClickListener) {
        list.onItemClickListener = listener
    }
}
