package click

import android.view.View

/** What a highlighted action text does when tapped. */
fun interface ClickHandler {
    fun onClick(view: View)
}
