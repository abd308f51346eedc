/*
 * Relays a click to the owning prefilter holder's onItemClick callback, passing the prefilter and
 * the position fixed at construction.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.data.network.model.loyalty.PreFilterResponseV1;

public final class PreFilterClickListener implements View.OnClickListener {
    public final PreFilterResponseV1 preFilter;
    public final int position;
    public final PrefilterViewHolder owner;

    public PreFilterClickListener(PrefilterViewHolder prefilterViewHolder, PreFilterResponseV1 preFilterResponseV1, int i) {
        this.owner = prefilterViewHolder;
        this.preFilter = preFilterResponseV1;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The position here is the stored int and does not follow later moves, while onItemClick
        // is read from the owner on each click.
        this.owner.onItemClick.invoke(this.preFilter, Integer.valueOf(this.position));
    }
}
