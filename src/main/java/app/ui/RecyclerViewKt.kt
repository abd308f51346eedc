/*
 * RecyclerView helpers that read the first attached child, or null when there are none, and add
 * linear snapping to the view.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

val RecyclerView.firstChild: View?
    get() = if (childCount > 0) getChildAt(0) else null

/**
 * A new LinearSnapHelper is created and attached on each call.
 */
fun RecyclerView.attachSnapHelper() {
    LinearSnapHelper().attachToRecyclerView(this)
}
