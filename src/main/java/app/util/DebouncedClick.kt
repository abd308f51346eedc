package app.util

import android.view.View
import clicks.setOnClick

/** Sets [listener] so that a tap right after the last one is ignored, as [setOnClick] does. */
fun View.setDebouncedClick(listener: View.OnClickListener) = setOnClick(listener)
