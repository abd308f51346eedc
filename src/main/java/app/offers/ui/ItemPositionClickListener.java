/*
 * On a click, hands the holder's bound item and its current binding adapter position to a
 * two-argument callback, both read when the click happens.
 */
package app.offers.ui;

import android.view.View;

import kotlin.jvm.functions.Function2;

import app.dashboard.ItemPositionCallback;
import app.ui.adapter.AdapterDelegateScope;

public final class ItemPositionClickListener implements View.OnClickListener {
    public final Function2 callback;
    public final AdapterDelegateScope holder;

    public ItemPositionClickListener(ItemPositionCallback itemPositionCallback, AdapterDelegateScope adapterDelegateScope) {
        this.callback = itemPositionCallback;
        this.holder = adapterDelegateScope;
    }

    @Override
    public final void onClick(View view) {
        AdapterDelegateScope adapterDelegateScope = this.holder;
        // The position is boxed to Integer because Function2 takes Object arguments.
        this.callback.invoke(adapterDelegateScope.getItem(), Integer.valueOf(adapterDelegateScope.getBindingAdapterPosition()));
    }
}
