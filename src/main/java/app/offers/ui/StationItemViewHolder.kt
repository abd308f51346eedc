/*
 * Looks up the station row's views from the scope once, at construction. It exposes them and the
 * click listener as public fields that StationItemBinder reads.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import hu.jalbenex.core.domain.model.StationItem
import hu.jalbenex.core.ui.common.RemoteTextView
import adapters.AdapterDelegateScope

/**
 * The scope is also passed to BaseViewHolder, and StationItemBinder reads it back as
 * viewHolder.delegate.
 */
class StationItemViewHolder(
	delegate: AdapterDelegateScope<StationItem>,
	@JvmField val listener: StationClickListener
) : BaseViewHolder<StationItem>(delegate) {

	val addressView: TextView = delegate.findViewById(R.id.stationAddress)
	val distanceView: TextView = delegate.findViewById(R.id.distance)
	val timeDistanceView: TextView = delegate.findViewById(R.id.travelTime)
	val moreServicesView: TextView = delegate.findViewById(R.id.moreServices)
	/**
	 * There are three icon slots; StationItemBinder fills at most these three and reports the
	 * remaining services through moreServicesView.
	 */
	val serviceIconViews: List<ImageView> = listOf(
		delegate.findViewById(R.id.stationServiceIcon1),
		delegate.findViewById(R.id.stationServiceIcon2),
		delegate.findViewById(R.id.stationServiceIcon3)
	)
	val closedStateView: RemoteTextView = delegate.findViewById(R.id.stationClosed)
	val openingHoursView: RemoteTextView = delegate.findViewById(R.id.stationOpeningHours)
	val migratedView: View = delegate.findViewById(R.id.migratedIcon)
	val crossBorderView: TextView = delegate.findViewById(R.id.crossBorderInfoTv)
}
