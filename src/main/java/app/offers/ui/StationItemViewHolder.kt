package app.offers.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import hu.jalbenex.core.domain.model.StationItem
import hu.jalbenex.core.ui.common.RemoteTextView
import adapters.AdapterDelegateScope

/**
 * Looks up every station row view once, so each bind reuses these references.
 */
class StationItemViewHolder(
	delegate: AdapterDelegateScope<StationItem>,
	val listener: StationClickListener
) : BaseViewHolder<StationItem>(delegate) {

	val addressView: TextView = delegate.find(R.id.stationAddress)
	val distanceView: TextView = delegate.find(R.id.distance)
	val timeDistanceView: TextView = delegate.find(R.id.travelTime)
	val moreServicesView: TextView = delegate.find(R.id.moreServices)
	/**
	 * There are exactly three icon slots; services beyond three are only counted in
	 * moreServicesView.
	 */
	val serviceIconViews: List<ImageView> = listOf(
		delegate.find(R.id.stationServiceIcon1),
		delegate.find(R.id.stationServiceIcon2),
		delegate.find(R.id.stationServiceIcon3)
	)
	val closedStateView: RemoteTextView = delegate.find(R.id.stationClosed)
	val openingHoursView: RemoteTextView = delegate.find(R.id.stationOpeningHours)
	val migratedView: View = delegate.find(R.id.migratedIcon)
	val crossBorderView: TextView = delegate.find(R.id.crossBorderInfoTv)
}
