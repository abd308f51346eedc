/*
 * Stretches a list item to fill any empty space below it in the list. run measures the gap between
 * the item's bottom and the RecyclerView's bottom padding, then adds it to the item's minimum
 * height.
 */
package app.ui.settings;

import app.ui.adapter.AdapterDelegateScope;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MinHeightFiller implements Runnable {
    public final RecyclerView $recycler;
    public final AdapterDelegateScope $holder;

    public MinHeightFiller(AdapterDelegateScope adapterDelegateScope, RecyclerView recyclerView) {
        this.$recycler = recyclerView;
        this.$holder = adapterDelegateScope;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.$recycler;
        RecyclerView.ViewHolder holder = this.$holder;
        // For example, a 1000px recycler with 40px bottom padding and an item ending at 800 gives
        // a gap of 160. A 300px item then gets a minimum height of 460, while a zero or negative
        // gap changes nothing.
        int height = (recyclerView.getHeight() - holder.itemView.getBottom()) - recyclerView.getPaddingBottom();
        if (height > 0) {
            View view = holder.itemView;
            view.setMinimumHeight(view.getHeight() + height);
        }
    }
}
