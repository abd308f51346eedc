/*
 * Sets a view's click listener through a single static-style call.
 */
package clicks

import android.view.View

object ClickBinder {
    fun setOnClickListener(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)
}
