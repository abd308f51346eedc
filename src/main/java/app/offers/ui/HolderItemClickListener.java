/*
 * Passes the holder's currently bound item to a one-argument selection callback when the view is
 * clicked; the clicked view is ignored.
 */
package app.offers.ui;

import selection.ItemSelectCallback;

import android.view.View;

import kotlin.jvm.functions.Function1;

import app.ui.adapter.AdapterDelegateScope;

public final class HolderItemClickListener implements View.OnClickListener {
    public final AdapterDelegateScope holder;
    public final Function1 callback;

    public HolderItemClickListener(ItemSelectCallback itemSelectCallback, AdapterDelegateScope adapterDelegateScope) {
        this.callback = itemSelectCallback;
        this.holder = adapterDelegateScope;
    }

    @Override
    public final void onClick(View view) {
        // The item is fetched at click time, so a rebound holder reports its new item.
        Object item = this.holder.getItem();
        this.callback.invoke(item);
    }
}
