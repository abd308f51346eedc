/*
 * Forwards a view click to a one-argument callback, passing the position that the holder reports
 * when the click happens rather than when this listener was built.
 */
package app.offers.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import app.dashboard.PositionCallback;
import app.ui.adapter.AdapterDelegateScope;

public final class AdapterPositionClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final AdapterDelegateScope holder;

    public AdapterPositionClickListener(PositionCallback positionCallback, AdapterDelegateScope adapterDelegateScope) {
        this.callback = positionCallback;
        this.holder = adapterDelegateScope;
    }

    @Override
    public final void onClick(View view) {
        // The position is boxed to Integer because Function1 takes an Object argument.
        this.callback.invoke(Integer.valueOf(this.holder.getBindingAdapterPosition()));
    }
}
