/*
 * A click listener that reports the bound adapter item, a stored view and the binding position to
 * an ItemActionHandler.
 */
package app.subscriptions;

import android.view.View;

import app.ui.adapter.AdapterDelegateScope;

import handlers.ItemActionHandler;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemActionHandler handler;
    public final AdapterDelegateScope holder;
    public final View view;

    public ItemClickListener(ItemActionHandler handler, AdapterDelegateScope holder, View view) {
        this.handler = handler;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        Object item = holder.getItem();
        Integer position = holder.getBindingAdapterPosition();
        // The view passed on is the one stored at construction, not the clicked view. Item and
        // position are read at click time, so they reflect the holder's current binding.
        handler.onItemClick(item, this.view, position);
    }
}
