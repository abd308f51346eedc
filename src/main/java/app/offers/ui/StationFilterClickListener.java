package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.domain.model.stationfinderfilter.MileTorFilterable;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

public final class StationFilterClickListener implements View.OnClickListener {
    public final FilterableListener listener;
    public final AdapterDelegateViewHolder holder;

    public StationFilterClickListener(FilterableListener filterableListener, AdapterDelegateViewHolder adapterDelegateScope) {
        this.listener = filterableListener;
        this.holder = adapterDelegateScope;
    }

    @Override
    public final void onClick(View view) {
        FilterableListener filterableListener = this.listener;
        if (filterableListener != null) {
            // The bound item must be a MileTorFilterable, or the cast throws; with no
            // listener the click is ignored and the item is never read.
            filterableListener.onFilterableClick((MileTorFilterable) this.holder.getItem());
        }
    }
}
