/*
 * Binds one station row and is invoked with the payload list on every bind. It captures each
 * view's initial colors, visibility, background and elevation once at construction. Each bind then
 * either greys the row out for stations without pay-at-pump or restores those captured values.
 * This means a recycled row shows correctly whichever kind of station it held before.
 */
package app.station.list

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import clicks.setOnClick as setClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.domain.model.StationItem
import hu.jalbenex.core.ui.common.RemoteTextView

/**
 * Used as a (List<*>) -> Unit bind callback; all views must belong to the holder's item view.
 */
internal class StationRowBinder(
    private val holder: AdapterDelegateViewHolder<StationItem>,
    private val nameView: TextView,
    private val distanceView: TextView,
    private val timeDistanceView: TextView,
    private val closedStateView: RemoteTextView,
    private val openingHoursView: RemoteTextView,
    private val payAtPumpUnavailableView: RemoteTextView,
    private val container: ConstraintLayout,
    private val checkBox: CheckBox,
    private val onStationClick: (StationItem) -> Unit,
) : (List<*>) -> Unit {

    /**
     * These are read before any bind changes the views, so they hold the inflated layout's
     * styling; reading them later could capture a greyed-out state.
     */
    private val defaultNameColors = nameView.textColors
    private val defaultDistanceColors = distanceView.textColors
    private val defaultTimeDistanceColors = timeDistanceView.textColors
    private val defaultOpeningHoursVisibility = openingHoursView.visibility
    private val defaultPayAtPumpUnavailableVisibility = payAtPumpUnavailableView.visibility
    private val defaultBackground = container.background
    private val defaultElevation = container.elevation

    override fun invoke(payloads: List<*>) {
        // Built from a fixed prefix plus the item's index, so each row gets a distinct
        // description.
        holder.itemView.contentDescription = "ina" + holder.item.index
        nameView.text = holder.item.name
        distanceView.text = holder.item.getDistance(holder.context, true)
        timeDistanceView.text = holder.item.getTimeDistance(holder.context)
        // Unlike the lines around it, this call writes into closedStateView itself instead of
        // returning text.
        holder.item.getClosedStateString(closedStateView, holder.context)
        openingHoursView.text = holder.item.getOpeningHoursString(holder.context)
        // Stations without pay-at-pump are greyed out and cannot be selected.
        if (!holder.item.availablePayAtPump) {
            // The same 50% text color goes to all three text views so the whole row reads as
            // inactive.
            nameView.setTextColor(ContextCompat.getColor(holder.context, R.color.mol_color_text_50))
            distanceView.setTextColor(ContextCompat.getColor(holder.context, R.color.mol_color_text_50))
            timeDistanceView.setTextColor(ContextCompat.getColor(holder.context, R.color.mol_color_text_50))
            closedStateView.visibility = View.GONE
            openingHoursView.visibility = View.GONE
            payAtPumpUnavailableView.visibility = View.VISIBLE
            // The !! throws if the drawable cannot be loaded. Elevation is set to 0 so the grey
            // row casts no shadow.
            container.background = holder.context.getDrawable(R.drawable.molding_shape_gray_pap)!!
            container.elevation = 0f
            // Disabling the checkbox blocks direct toggling, but the row click listener set below
            // is still attached.
            checkBox.isEnabled = false
        } else {
            // Each field set in the greyed-out branch is restored here, otherwise a recycled view
            // would keep the grey styling.
            nameView.setTextColor(defaultNameColors)
            distanceView.setTextColor(defaultDistanceColors)
            timeDistanceView.setTextColor(defaultTimeDistanceColors)
            openingHoursView.visibility = defaultOpeningHoursVisibility
            payAtPumpUnavailableView.visibility = defaultPayAtPumpUnavailableVisibility
            container.background = defaultBackground
            container.elevation = defaultElevation
            checkBox.isEnabled = true
        }
        // Set on every bind, so a recycled row never keeps the previous station's checked state.
        checkBox.isChecked = holder.item.isSelected
        // holder.item is read when the click happens, so the callback receives whichever station
        // is bound at that moment.
        holder.itemView.setClickListener {
            onStationClick(holder.item)
        }
    }
}
