package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.RecyclerSnapHelper
import x1.f0_2

/**
 * Null when there are no child views, so callers must handle the empty case.
 */
val RecyclerView.firstChild: View?
    get() = if (childCount > 0) f0_2.a(this, 0) else null

/**
 * Attaches a new helper on every call.
 */
fun RecyclerView.attachSnapHelper() {
    RecyclerSnapHelper().attach(this)
}
