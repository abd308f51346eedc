package clicks

import android.view.View
import app.auth.DebouncedClickListener

/** Sets [listener] so that a second tap within 600 ms of the last one is ignored. */
fun View.setOnClick(listener: View.OnClickListener) =
    setOnClickListener(DebouncedClickListener(600L) { listener.onClick(this) })
