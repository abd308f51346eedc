package app.ui

import android.view.View
import androidx.annotation.IdRes

/** Looks up a screen's views under [rootView], once, when the holder is built. */
abstract class BaseViewHolder(val rootView: View) {

    /** The view with [id]; it must exist in the layout. */
    fun <V : View> findView(@IdRes id: Int): V = rootView.findViewById<V>(id)!!

    /** The view with [id], or null where the layout leaves it out. */
    fun optionalView(@IdRes id: Int): View? = rootView.findViewById(id)
}
