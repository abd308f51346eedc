/*
 * On each bind, checks whether this row is the adapter's last item and, if so, posts
 * MinHeightFiller to the row's view queue.
 */
package app.ui.settings

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterDelegateScope

class ScrollToLastBinder(
    private val holder: AdapterDelegateScope,
    private val recyclerView: RecyclerView
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        val adapter = holder.bindingAdapter

        // A null binding adapter means the holder is not currently bound, so nothing is posted.
        if (adapter != null) {
            // Example: with 5 items, only position 4 counts as last.
            val isLast = holder.bindingAdapterPosition == adapter.itemCount - 1
            if (isLast) {
                holder.itemView.post(MinHeightFiller(holder, recyclerView))
            }
        }
    }
}
