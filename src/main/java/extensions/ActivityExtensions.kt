/*
 * Helpers that reach the application's CoreComponent or the content root from an activity or
 * fragment, delegating to the app.ui extensions getCoreApplication and getContentView.
 */
package extensions

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.getContentView
import app.ui.getCoreApplication
import component.CoreComponent

/** Reaches the application's component from a screen. */
object ActivityExtensions {
    fun component(activity: Activity): CoreComponent = activity.getCoreApplication()

    fun contentRoot(activity: Activity): ViewGroup = activity.getContentView()
}

/**
 * requireActivity throws IllegalStateException when the fragment is not attached, so call this
 * only while it is.
 */
fun Fragment.fragmentComponent(): CoreComponent = requireActivity().getCoreApplication()

/**
 * Gives the same component as fragmentComponent, through the hosting activity.
 */
fun Fragment.appComponent(): CoreComponent = requireActivity().getCoreApplication()
