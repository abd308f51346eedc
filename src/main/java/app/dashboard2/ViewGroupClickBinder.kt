package app.dashboard2

import android.view.ViewGroup
import clicks.setOnClick

/** Binds a row: a tap on its container runs [onClick]. */
internal class ViewGroupClickBinder(private val container: ViewGroup, private val onClick: () -> Unit) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        container.setOnClick { onClick() }
    }
}
