/*
 * Forwards a click to the station listener held by the owning holder, passing the station captured
 * at construction.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.domain.model.StationItem;

public final class StationClickListener2 implements View.OnClickListener {
    public final StationItemViewHolder owner;
    public final StationItem station;

    public StationClickListener2(StationItemViewHolder stationItemViewHolder, StationItem stationItem) {
        this.owner = stationItemViewHolder;
        this.station = stationItem;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the owner at click time, and if it is null the click does
        // nothing.
        StationClickListener stationClickListener = this.owner.listener;
        if (stationClickListener != null) {
            stationClickListener.onStationClick(this.station);
        }
    }
}
