package extensions

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import host.NavigationHost

/** Hides the bottom navigation while [view] is attached; it shows again once the view is gone. */
fun Fragment.animateHideTabBar(view: View) {
    val host = activity as? NavigationHost ?: return
    host.setBottomBarVisible(false)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = host.setBottomBarVisible(false)
        override fun onViewDetachedFromWindow(v: View) = host.setBottomBarVisible(true)
    })
}

/** Shows or hides the action bar of the hosting activity, where it has one. */
fun Fragment.setToolbarVisible(visible: Boolean) {
    (activity as? AppCompatActivity)?.supportActionBar?.let { if (visible) it.show() else it.hide() }
}
