/*
 * Lets a CompositeAdapter pick rows by matcher and bind them through an AdapterDelegateScope: the
 * setup block runs once per created holder and registers a bind block, and each bind stores the
 * item on the holder, then runs that block with the payloads.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * One row type of a [CompositeAdapter]: rows whose item [itemMatcher] accepts are inflated from
 * [delegateBinderLayout] and set up once by [delegateBinder].
 */
class ItemViewType(
    @LayoutRes private val delegateBinderLayout: Int,
    private val itemMatcher: (Any?, List<Any>, Int) -> Boolean,
    private val delegateBinder: (AdapterDelegateScope) -> Any?,
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        itemMatcher(items[position], items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AdapterDelegateScope(LayoutInflater.from(parent.context).inflate(delegateBinderLayout, parent, false))
            .also { delegateBinder(it) }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder as AdapterDelegateScope
        // Set first, since the bound block reads the row's item through item().
        holder.item = items[position]
        holder.onBind?.invoke(payloads)
    }
}
