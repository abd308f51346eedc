package app.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController

/** Navigates to [directions], carrying [view] over as a shared element when [shared] and it has a transition name. */
fun Fragment.navigateTo(directions: NavDirections, view: View, shared: Boolean) {
    val name = view.transitionName
    if (shared && name != null) findNavController().navigate(directions, FragmentNavigatorExtras(view to name))
    else findNavController().navigate(directions)
}

/** Shows [text] in a popup at [anchor]; a tap on it follows [directions] when [withLink]. */
fun Fragment.showHelpPopup(directions: NavDirections, anchor: View, @StringRes text: Int, withLink: Boolean) {
    val content = TextView(anchor.context).apply {
        setText(text)
        setPadding(32, 24, 32, 24)
        setBackgroundColor(0xFF333333.toInt())
        setTextColor(0xFFFFFFFF.toInt())
    }
    val popup = PopupWindow(content, -2, -2, true)
    content.setOnClickListener {
        popup.dismiss()
        if (withLink) findNavController().navigate(directions)
    }
    popup.showAsDropDown(anchor, 0, 0, Gravity.START)
}

/** Opens the destination [id] of this screen's graph with [bundle] as its arguments. */
fun Fragment.navigateTo(@IdRes id: Int, bundle: Bundle? = null) = findNavController().navigate(id, bundle)
