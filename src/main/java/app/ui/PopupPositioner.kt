package app.ui

import android.view.View
import android.widget.PopupWindow

/** Shows a popup window next to its anchor. */
object PopupPositioner {
    fun position(popupWindow: PopupWindow, anchor: View) = popupWindow.showAsDropDown(anchor)
}
