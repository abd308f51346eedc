/*
 * Bind callback for a MileTorFilterable row: it sets the badge text, highlights part of it when
 * the item supplies one, and sets a StationFilterClickListener on the icon.
 */
package app.offers.ui

import android.widget.ImageView
import app.ui.highlightText
import clicks.setOnClick
import hu.jalbenex.core.domain.model.stationfinderfilter.MileTorFilterable
import hu.jalbenex.core.ui.common.RemoteTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class MileTorItemBinder(val badgeView: RemoteTextView,
    val delegate: AdapterDelegateViewHolder<*>,
    val iconView: ImageView,
    val listener: FilterableListener) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        // Throws ClassCastException if the bound item is not a MileTorFilterable.
        val item = delegate.item as MileTorFilterable
        val context = delegate.context
        // When getBadgeHighlightedPart returns null, the badge keeps its plain text.
        badgeView.text = item.getBadgeText(context)
        (delegate.item as MileTorFilterable).getBadgeHighlightedPart(context)?.let { highlightedPart ->
            badgeView.highlightText(highlightedPart, true)
        }
        // A new listener is built and set on every bind.
        val clickListener = StationFilterClickListener(listener, delegate)
        iconView.setOnClick(clickListener)
    }
}
