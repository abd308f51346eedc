/*
 * Fills a station row from its StationItem using the views held by StationItemViewHolder. It sets
 * the address, the distances and the opening state, up to three service icons with a "(+n)"
 * overflow count, a click listener, and the migrated and cross-border markers.
 */
package app.offers.ui

import android.view.View
import app.auth.TextViewUtils
import hu.jalbenex.core.domain.model.ServiceItem
import hu.jalbenex.core.domain.model.StationItem
import clicks.setOnClick
import adapters.AdapterDelegateScope

internal class StationItemBinder(
	private val viewHolder: StationItemViewHolder,
	private val delegate: AdapterDelegateScope<StationItem>
) : Function1<List<Any>, Unit> {

	override fun invoke(payloads: List<Any>) {
		val item = delegate.item

		viewHolder.delegate.itemView.contentDescription = "ina${item.index}"
		viewHolder.addressView.text = item.stationAddress
		viewHolder.distanceView.text = item.getDistance(viewHolder.delegate.context, false)
		viewHolder.timeDistanceView.text = item.getTimeDistance(viewHolder.delegate.context)
		item.getClosedStateString(viewHolder.closedStateView, viewHolder.delegate.context)
		viewHolder.openingHoursView.text = item.getOpeningHoursString(viewHolder.delegate.context)

		var services: List<ServiceItem> = item.services
		// Every fallback-icon service after the first one is moved to the end of the list
		if (services.size > 3) {
			if (services.subList(0, 2).count { it.isFallbackIcon() } > 1) {
				services = services.toMutableList().apply {
					var count = 0
					mapNotNull {
						if (it.isFallbackIcon() && (++count) > 1) it
						else null
					}.also {
						removeAll(it)
						addAll(it)
					}
				}
			}
		}
		viewHolder.serviceIconViews.forEachIndexed { i, imageView ->
			val visible = (i + 1) <= services.size
			if (visible) {
				imageView.setImageResource(services[i].serviceIcon)
			}
			imageView.visibility = if (visible) {
				View.VISIBLE
			} else {
				View.GONE
			}
		}

		viewHolder.moreServicesView.visibility = if (services.size > 3) {
			View.VISIBLE
		} else {
			View.GONE
		}
		// Five services give "(+2)"; with three or fewer services the text is still set, but the
		// view is hidden.
		val plusServices = services.size - 3
		viewHolder.moreServicesView.text = "(+$plusServices)"

		viewHolder.delegate.itemView.setOnClick(
			StationClickListener2(viewHolder, item)
		)

		viewHolder.migratedView.visibility = if (item.migrated) View.VISIBLE else View.GONE

		TextViewUtils.setTextOrHide(viewHolder.crossBorderView, item.crossBorderRegCode)
	}
}
