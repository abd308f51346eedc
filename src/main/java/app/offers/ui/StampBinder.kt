/*
 * Bind callback for a punch card stamp: it hides the icon while the stamp is pending, loads the
 * icon for the stamp's type and tilts it by a random angle.
 */
package app.offers.ui

import android.view.View
import hu.jalbenex.core.domain.model.Punchcard
import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView
import kotlin.random.Random
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class StampBinder(
    val iconView: IconWithLoadingAndFallbackView,
    val delegate: AdapterDelegateViewHolder<*>,
    val iconName: String,
    val random: Random) : (List<Any?>) -> Unit {
    override fun invoke(payloads: List<Any?>) {
        val item = (delegate.item as Punchcard.Stamp)
        // A pending stamp uses GONE, so it takes no layout space.
        iconView.visibility = if (!item.pending) View.VISIBLE else View.GONE

        val icon = item.type.icon
        iconView.loadIcon(iconName, icon, 1000)

        // The upper bound of nextInt is exclusive, so the angle is a whole number from -45 to 44
        // degrees, drawn again on each bind.
        iconView.rotation = random.nextInt(-45, 45).toFloat()
    }
}
