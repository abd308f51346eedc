package handlers

import android.view.View

/** Told the tapped list row's item, its view and its adapter position. */
interface ItemActionHandler {
    fun onItemClick(item: Any?, view: View, position: Int)
}
