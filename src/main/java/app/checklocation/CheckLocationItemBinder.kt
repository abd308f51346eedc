package app.checklocation

import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.StationItem
import hu.jalbenex.core.ui.common.RemoteTextView
import hu.jalbenex.core.ui.pap.checklocation.CheckLocationFragment

/**
 * Binds a station row of the location check: its distance, name and address and whether it is
 * closed; the "nearest station" header shows above the first row only, and the primary remote text
 * (the hint) keeps its text from the layout. A tap on the row ticks it and hands the station to
 * [acceptListener].
 */
class CheckLocationItemBinder(
    private val holder: AdapterDelegateScope,
    private val titleView: TextView,
    private val primaryTextView: TextView,
    private val headerView: TextView,
    remotePrimaryTextView: RemoteTextView,
    private val remoteSecondaryTextView: RemoteTextView,
    private val remoteHeaderTextView: RemoteTextView,
    private val container: ConstraintLayout,
    private val checkBox: CheckBox,
    private val acceptListener: CheckLocationFragment.AcceptListener,
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val station = holder.item<StationItem>()
        remoteHeaderTextView.isVisible = holder.bindingAdapterPosition == 0
        headerView.text = station.getDistance(holder.context, false)
        titleView.text = station.name
        primaryTextView.text = station.stationAddress
        station.getClosedStateString(remoteSecondaryTextView, holder.context)
        checkBox.isChecked = false
        container.setOnClickListener {
            checkBox.isChecked = true
            acceptListener.onAccept(station)
        }
    }
}
