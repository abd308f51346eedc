package app.ui.adapter

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of one list row, for rows whose item type is not fixed: the row's setup block finds
 * its views here, reads the bound [item] and registers with [bind] what runs on each bind. It is
 * the untyped counterpart of adapterdelegates4's AdapterDelegateViewHolder (see [ItemViewType]).
 */
class AdapterDelegateScope(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val context: Context = itemView.context

    /** The item bound to this row; set before each bind. */
    var item: Any? = null
        internal set

    internal var onBind: ((List<Any>) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> item(): T = item as T

    fun <V : View> findViewById(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

    fun <V : View> findView(@IdRes id: Int): V = findViewById(id)

    fun bind(block: (List<Any>) -> Unit) {
        onBind = block
    }

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getColor(@ColorRes id: Int): Int = context.getColor(id)
}
